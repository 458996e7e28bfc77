/*
 * Shows the signed-in user's account screen. It reads the user id from the session and keeps a
 * live database listener on that user's node from onStart to onStop. Each snapshot is copied into
 * the private fields, and the views are repainted from them. Buttons open other screens, an about
 * dialog, a profile editor that writes back to the same node, and a logout confirmation that
 * clears the session before returning to the login screen.
 */
package com.sysalin.serbawisata

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.sysalin.serbawisata.util.SessionManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AkunActivity : AppCompatActivity() {

    private lateinit var ivBack: View
    private lateinit var tvInisial: TextView
    private lateinit var tvNama: TextView
    private lateinit var tvEmail: TextView
    private lateinit var tvBergabung: TextView
    private lateinit var tvNoHp: TextView
    private lateinit var tvAlamat: TextView
    private lateinit var tvSaldo: TextView
    private lateinit var tvVersi: TextView

    private lateinit var btnEditProfil: FrameLayout
    private lateinit var btnTopUp: FrameLayout
    private lateinit var btnLogout: FrameLayout

    private lateinit var menuRiwayat: View
    private lateinit var menuBantuan: View
    private lateinit var menuTentang: View

    private val database: DatabaseReference = FirebaseDatabase.getInstance().reference
    private var userId: String? = null

    /**
     * Hold the values from the latest snapshot for render, the edit dialog and the help screen.
     * They stay empty or zero until the first snapshot arrives.
     */
    private var nama = ""
    private var email = ""
    private var noHp = ""
    private var alamat = ""
    private var saldo = 0L
    private var createdAt = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_akun)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // With no stored id, the method returns before bindViews, so the lateinit views are never
        // touched. onStart and onStop also skip their database work because userId stays null.
        userId = SessionManager.getUserId(this)
        if (userId == null) {
            Toast.makeText(this, "Sesi habis, silakan login ulang", Toast.LENGTH_SHORT).show()
            openLogin()
            return
        }

        bindViews()
        setupListeners()
        tvVersi.text = "Versi ${appVersion()}"
    }

    override fun onStart() {
        super.onStart()
        // The listener is attached on every start and detached in onStop, so it gets no updates
        // while the screen is hidden and never registers twice.
        val uid = userId ?: return
        database.child("users").child(uid).addValueEventListener(userListener)
    }

    override fun onStop() {
        // The removal must use the same listener object on the same path it was added to, or it
        // keeps firing.
        userId?.let { database.child("users").child(it).removeEventListener(userListener) }
        super.onStop()
    }

    private fun bindViews() {
        ivBack = findViewById(R.id.ivBack)
        tvInisial = findViewById(R.id.tvInisial)
        tvNama = findViewById(R.id.tvNama)
        tvEmail = findViewById(R.id.tvEmail)
        tvBergabung = findViewById(R.id.tvBergabung)
        tvNoHp = findViewById(R.id.tvNoHp)
        tvAlamat = findViewById(R.id.tvAlamat)
        tvSaldo = findViewById(R.id.tvSaldo)
        tvVersi = findViewById(R.id.tvVersi)

        btnEditProfil = findViewById(R.id.btnEditProfil)
        btnTopUp = findViewById(R.id.btnTopUp)
        btnLogout = findViewById(R.id.btnLogout)

        menuRiwayat = findViewById(R.id.menuRiwayat)
        menuBantuan = findViewById(R.id.menuBantuan)
        menuTentang = findViewById(R.id.menuTentang)
    }

    private fun setupListeners() {
        ivBack.setOnClickListener { finish() }
        btnEditProfil.setOnClickListener { showEditProfilDialog() }
        btnLogout.setOnClickListener { confirmLogout() }

        btnTopUp.setOnClickListener {
            startActivity(Intent(this, TopUpActivity::class.java))
        }

        menuRiwayat.setOnClickListener {
            startActivity(Intent(this, PesananActivity::class.java))
        }

        // Passes the current name, which is still empty if no snapshot has arrived yet.
        menuBantuan.setOnClickListener {
            startActivity(
                Intent(this, BantuanActivity::class.java)
                    .putExtra("nama", nama)
                    .putExtra("userId", userId)
            )
        }

        menuTentang.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("Tentang Aplikasi")
                .setMessage(
                    "GoFun · Versi ${appVersion()}\n\n" +
                        "Pesan ojek, travel, dan produk UMKM dalam satu aplikasi."
                )
                .setPositiveButton("Tutup", null)
                .show()
        }
    }

    private fun render() {
        // Trims before taking the first character, so "  budi" shows "B". A blank name shows "?".
        tvInisial.text = nama.trim().firstOrNull()?.uppercase() ?: "?"
        tvNama.text = nama.ifBlank { "Pengguna" }
        tvEmail.text = email.ifBlank { "-" }
        tvNoHp.text = noHp.ifBlank { "Nomor HP belum diisi" }
        tvAlamat.text = alamat.ifBlank { "Alamat belum diisi" }
        tvSaldo.text = formatRupiah(saldo)
        // createdAt is read as epoch milliseconds by Date, and a zero value means the field was
        // missing or not a number. A positive value is printed as month and year in Indonesian.
        tvBergabung.text = if (createdAt > 0) {
            val fmt = SimpleDateFormat("MMM yyyy", Locale("id", "ID"))
            "Bergabung ${fmt.format(Date(createdAt))}"
        } else "Anggota GoFun"
    }

    private fun showEditProfilDialog() {
        val uid = userId ?: return
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_edit_profil, null)

        val etNama = dialogView.findViewById<EditText>(R.id.etEditNama)
        val etNoHp = dialogView.findViewById<EditText>(R.id.etEditNoHp)
        val etAlamat = dialogView.findViewById<EditText>(R.id.etEditAlamat)
        val btnBatal = dialogView.findViewById<FrameLayout>(R.id.btnBatal)
        val btnSimpan = dialogView.findViewById<FrameLayout>(R.id.btnSimpan)

        etNama.setText(nama)
        etNoHp.setText(noHp)
        etAlamat.setText(alamat)

        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()
        // Clears the window background so only the dialog layout's own background shows.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        btnBatal.setOnClickListener { dialog.dismiss() }

        btnSimpan.setOnClickListener {
            val namaBaru = etNama.text.toString().trim()
            // Only spaces and hyphens are removed, so "0812-3456 7890" becomes "081234567890".
            // That is 12 digits and passes the check of an optional plus followed by 9 to 15
            // digits.
            val hpBaru = etNoHp.text.toString().replace("[\\s-]".toRegex(), "")
            val alamatBaru = etAlamat.text.toString().trim()

            // The name is checked after trimming. The address has no check and may be saved empty.
            if (namaBaru.length < 3) {
                etNama.error = "Nama minimal 3 karakter"
                return@setOnClickListener
            }
            if (!hpBaru.matches(Regex("^\\+?[0-9]{9,15}$"))) {
                etNoHp.error = "Nomor HP tidak valid"
                return@setOnClickListener
            }

            // Blocks repeated taps while the write is pending. It is re-enabled only on failure,
            // because success closes the dialog.
            btnSimpan.isEnabled = false
            // Only these three keys are written, so email, saldo and createdAt keep their stored
            // values. The active listener then delivers the changed node and re-renders, so the
            // fields need no manual update here.
            database.child("users").child(uid).updateChildren(
                mapOf(
                    "nama" to namaBaru,
                    "noHp" to hpBaru,
                    "alamat" to alamatBaru
                )
            ).addOnSuccessListener {
                // Keeps the session's stored name in step with the database, reusing the email
                // already loaded.
                SessionManager.saveSession(this, uid, namaBaru, email)
                dialog.dismiss()
                Toast.makeText(this, "Profil berhasil diperbarui", Toast.LENGTH_SHORT).show()
            }.addOnFailureListener {
                btnSimpan.isEnabled = true
                Toast.makeText(this, "Gagal menyimpan: ${it.message}", Toast.LENGTH_SHORT).show()
            }
        }

        dialog.show()
    }

    private fun confirmLogout() {
        AlertDialog.Builder(this)
            .setTitle("Keluar dari akun?")
            .setMessage("Kamu perlu login lagi untuk memakai aplikasi.")
            .setNegativeButton("Batal", null)
            .setPositiveButton("Keluar") { _, _ ->
                SessionManager.clearSession(this)
                openLogin()
            }
            .show()
    }

    private fun openLogin() {
        val intent = Intent(this, MainActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    private val userListener = object : ValueEventListener {
        override fun onDataChange(snap: DataSnapshot) {
            // For a missing node, the fields keep their earlier values and nothing is re-rendered.
            if (!snap.exists()) {
                Toast.makeText(this@AkunActivity, "Data akun tidak ditemukan", Toast.LENGTH_SHORT).show()
                return
            }
            // Falls back to a "name" key when "nama" is absent. Edits always write "nama", so that
            // key takes over afterwards.
            nama = snap.child("nama").getValue(String::class.java)
                ?: snap.child("name").getValue(String::class.java) ?: ""
            email = snap.child("email").getValue(String::class.java) ?: ""
            noHp = snap.child("noHp").getValue(String::class.java) ?: ""
            alamat = snap.child("alamat").getValue(String::class.java) ?: ""
            // Any Number type is accepted, and a fractional value is truncated by toLong. A
            // missing or non-numeric value becomes 0.
            saldo = (snap.child("saldo").value as? Number)?.toLong() ?: 0L
            createdAt = (snap.child("createdAt").value as? Number)?.toLong() ?: 0L
            render()
        }

        override fun onCancelled(error: DatabaseError) {
            Toast.makeText(this@AkunActivity, "Gagal memuat profil: ${error.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun formatRupiah(amount: Long): String {
        // Groups digits using the default locale and turns commas into dots. Where that separator
        // is a comma, 1500000 becomes "1,500,000" and then "Rp1.500.000".
        val formatted = String.format("%,d", amount).replace(",", ".")
        return "Rp$formatted"
    }

    /**
     * Falls back to "1.0" when versionName is null or the package lookup throws.
     */
    private fun appVersion(): String = try {
        packageManager.getPackageInfo(packageName, 0).versionName ?: "1.0"
    } catch (e: Exception) {
        "1.0"
    }
}
