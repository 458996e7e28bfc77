/*
 * Creates an account: name, e-mail, phone, password twice and the terms are checked, an e-mail
 * already under users is refused, and the new user is written as a UserModel under a pushed key.
 * The new account is signed in and the dashboard opens.
 */
package com.sysalin.serbawisata

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.widget.EditText
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.database.FirebaseDatabase
import com.sysalin.serbawisata.databinding.ActivityRegisterBinding
import com.sysalin.serbawisata.model.UserModel
import com.sysalin.serbawisata.util.SessionManager

/**
 * Every check runs on the client before any database access. The e-mail lookup and the write then
 * run asynchronously against the same users node, and the register button stays disabled while
 * they are in flight.
 */
class RegisterActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRegisterBinding
    /**
     * The same reference serves both the duplicate-email query and the push of the new record in
     * simpan.
     */
    private val users = FirebaseDatabase.getInstance().getReference("users")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With edge-to-edge on, the content draws under the status and navigation bars, so the
        // root is padded by their sizes.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The back arrow and both login links all just finish this screen, returning to whatever
        // activity opened it.
        binding.ivBack.setOnClickListener { finish() }
        binding.tvLoginLink.setOnClickListener { finish() }
        binding.layoutLoginLink.setOnClickListener { finish() }
        binding.ivTogglePassword.setOnClickListener { toggle(binding.etPassword) }
        binding.ivToggleConfirmPassword.setOnClickListener { toggle(binding.etConfirmPassword) }
        // Neither social sign-up is wired to anything; each only shows a toast through
        // belumTersedia.
        binding.btnGoogle.setOnClickListener { belumTersedia("Daftar dengan Google") }
        binding.btnFacebook.setOnClickListener { belumTersedia("Daftar dengan Facebook") }
        binding.btnRegister.setOnClickListener { daftar() }
    }

    private fun toggle(et: EditText) {
        // Any field that is masked now becomes plain text. Any other method, including none,
        // becomes masked, so a field always flips between the two.
        et.transformationMethod = if (et.transformationMethod is PasswordTransformationMethod)
            HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        // Swapping the transformation method moves the cursor, so it is put back at the end of the
        // text.
        et.setSelection(et.text.length)
    }

    private fun daftar() {
        val nama = binding.etName.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        // Only whitespace and hyphens are removed. For example, "0812-3456 7890" becomes
        // "081234567890", which has 12 digits and passes the pattern below.
        val noHp = binding.etPhone.text.toString().replace("[\\s-]".toRegex(), "")
        val password = binding.etPassword.text.toString()
        val konfirmasi = binding.etConfirmPassword.text.toString()

        // The branches are tested in order and the first failure wins. Each tap therefore marks at
        // most one field, and nothing is saved unless all checks pass.
        when {
            nama.length < 3 -> binding.etName.error = "Nama minimal 3 karakter"
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> binding.etEmail.error = "Format email tidak valid"
            // The number may have one leading plus and then 9 to 15 digits. "+628123456789"
            // passes, while "0812" or "(021)5551234" fail.
            !noHp.matches(Regex("^\\+?[0-9]{9,15}$")) -> binding.etPhone.error = "Nomor HP tidak valid"
            // The password is not trimmed, so spaces count toward the six characters and must
            // match the confirmation exactly.
            password.length < 6 -> binding.etPassword.error = "Kata sandi minimal 6 karakter"
            konfirmasi != password -> binding.etConfirmPassword.error = "Konfirmasi kata sandi tidak sama"
            !binding.cbTerms.isChecked ->
                Toast.makeText(this, "Setujui syarat dan ketentuan dulu", Toast.LENGTH_SHORT).show()
            else -> simpan(UserModel(nama = nama, email = email, noHp = noHp, password = password))
        }
    }

    private fun simpan(user: UserModel) {
        // The button is disabled first so repeated taps cannot start a second lookup. It is
        // re-enabled only on a duplicate or a failure, because success finishes the screen.
        binding.btnRegister.isEnabled = false
        // The query compares the trimmed e-mail as an exact string against each user's email
        // child.
        users.orderByChild("email").equalTo(user.email).get()
            .addOnSuccessListener { snap ->
                if (snap.exists()) {
                    binding.btnRegister.isEnabled = true
                    binding.etEmail.error = "Email sudah terdaftar"
                    return@addOnSuccessListener
                }
                // push creates a new child with a generated key. That key is the userId stored in
                // the record and in the session.
                val ref = users.push()
                user.userId = ref.key ?: ""
                ref.setValue(user).addOnSuccessListener {
                    // The session is saved only after the write has succeeded, so a failed write
                    // leaves the user signed out.
                    SessionManager.saveSession(this, user.userId, user.nama, user.email)
                    Toast.makeText(this, "Akun berhasil dibuat", Toast.LENGTH_SHORT).show()
                    // Clearing the task means Back from the dashboard does not return to this
                    // form.
                    startActivity(
                        Intent(this, DashboardActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                    finish()
                }.addOnFailureListener { gagal(it) }
            }
            .addOnFailureListener { gagal(it) }
    }

    /**
     * Both the lookup and the write report failures here, and each restores the button.
     */
    private fun gagal(e: Exception) {
        binding.btnRegister.isEnabled = true
        Toast.makeText(this, "Gagal mendaftar: ${e.message}", Toast.LENGTH_SHORT).show()
    }

    private fun belumTersedia(fitur: String) {
        Toast.makeText(this, "$fitur belum tersedia", Toast.LENGTH_SHORT).show()
    }
}
