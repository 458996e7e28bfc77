/*
 * The launcher screen: sign-in with e-mail and password against the users node of the Realtime
 * Database. A remembered session goes straight to the dashboard; a session that was not remembered
 * ends when the app is started again. Social sign-in and password reset have no service yet.
 */
package com.sysalin.serbawisata

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.database.FirebaseDatabase
import com.sysalin.serbawisata.databinding.ActivityMainBinding
import com.sysalin.serbawisata.util.SessionManager

/**
 * onCreate first reads the stored session and the remember flag in login_prefs and may jump to
 * DashboardActivity before any layout is inflated; otherwise it builds the form and wires its
 * controls. login checks the fields and then queries users by the email child. It accepts the
 * first match whose stored password equals the typed one. On success it writes the remember flag,
 * saves the session through SessionManager and opens the dashboard. The flag written there is what
 * the next launch reads in onCreate.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private var passwordTampil = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the same preferences file that login writes KEY_INGAT to after a successful
        // sign-in.
        val prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (SessionManager.getUserId(this) != null) {
            // A missing flag reads as false, so a session saved before any remember choice is
            // cleared as well.
            if (prefs.getBoolean(KEY_INGAT, false)) {
                bukaDashboard()
                // Returning here skips setContentView, so binding stays uninitialised, and nothing
                // on this path may touch it.
                return
            }
            SessionManager.clearSession(this)
        }

        enableEdgeToEdge()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // The checkbox starts in the state stored at the last successful login, and is unchecked
        // on a first run.
        binding.cbRemember.isChecked = prefs.getBoolean(KEY_INGAT, false)

        binding.btnLogin.setOnClickListener { login() }
        binding.ivTogglePassword.setOnClickListener {
            passwordTampil = !passwordTampil
            binding.etPassword.transformationMethod = if (passwordTampil)
                HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // Keeps the cursor at the end after the transformation changes; for 8 typed characters
            // it is set to position 8.
            binding.etPassword.setSelection(binding.etPassword.text.length)
        }
        val keRegister = { startActivity(Intent(this, RegisterActivity::class.java)) }
        binding.tvRegister.setOnClickListener { keRegister() }
        binding.layoutRegister.setOnClickListener { keRegister() }
        binding.tvForgotPassword.setOnClickListener { belumTersedia("Reset kata sandi") }
        binding.btnGoogle.setOnClickListener { belumTersedia("Login dengan Google") }
        binding.btnFacebook.setOnClickListener { belumTersedia("Login dengan Facebook") }
    }

    private fun login() {
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etPassword.text.toString()
        // The checks run in order and stop at the first failure, so only one field shows an error;
        // the password is not trimmed, so its spaces count.
        if (email.isEmpty()) {
            binding.etEmail.error = "Email wajib diisi"
            return
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.etEmail.error = "Format email tidak valid"
            return
        }
        if (password.isEmpty()) {
            binding.etPassword.error = "Kata sandi wajib diisi"
            return
        }

        // Disabled while the query runs so a second tap cannot start another one; both listeners
        // enable it again.
        binding.btnLogin.isEnabled = false
        FirebaseDatabase.getInstance().getReference("users")
            .orderByChild("email").equalTo(email).get()
            .addOnSuccessListener { snap ->
                binding.btnLogin.isEnabled = true
                // Several users may share the email; a child with no password string gives null,
                // which never equals a non-empty password.
                val user = snap.children.firstOrNull {
                    it.child("password").getValue(String::class.java) == password
                }
                if (user == null) {
                    Toast.makeText(this, "Email atau kata sandi salah", Toast.LENGTH_SHORT).show()
                    return@addOnSuccessListener
                }
                // The flag is only written here, so a failed attempt leaves the earlier choice in
                // place.
                getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putBoolean(KEY_INGAT, binding.cbRemember.isChecked).apply()
                // The node's key under users becomes the session's user id; a missing nama is
                // saved as an empty string.
                SessionManager.saveSession(
                    this, user.key ?: "",
                    user.child("nama").getValue(String::class.java) ?: "", email
                )
                Toast.makeText(this, "Login berhasil", Toast.LENGTH_SHORT).show()
                bukaDashboard()
            }
            .addOnFailureListener {
                binding.btnLogin.isEnabled = true
                Toast.makeText(this, "Gagal login: ${it.message}", Toast.LENGTH_SHORT).show()
            }
    }

    private fun belumTersedia(fitur: String) {
        Toast.makeText(this, "$fitur belum tersedia", Toast.LENGTH_SHORT).show()
    }

    private fun bukaDashboard() {
        startActivity(Intent(this, DashboardActivity::class.java))
        // Finishing means Back from the dashboard does not come back to this form.
        finish()
    }

    companion object {
        private const val PREFS = "login_prefs"
        private const val KEY_INGAT = "ingat_saya"
    }
}
