/*
 * Screen for entering a top-up amount. A text watcher keeps the field reformatted as Indonesian
 * grouped digits, and three quick buttons fill in preset amounts. The continue button parses the
 * digits back out, checks them against the minimum and maximum and reports problems as a field
 * error. A valid amount is sent as a Long extra under EXTRA_NOMINAL to UploadBuktiActivity.
 * sedangMemformat stops the watcher from reacting to its own setText calls.
 */
package com.sysalin.serbawisata

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.text.NumberFormat
import java.util.Locale

class TopUpActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_NOMINAL = "extra_nominal"    }

    private lateinit var etNominal: EditText

    private lateinit var btn20k: Button
    private lateinit var btn50k: Button
    private lateinit var btn100k: Button
    private lateinit var btnTopUp: Button

    /**
     * True only while afterTextChanged is rewriting the field.
     */
    private var sedangMemformat = false

    private val minimalTopUp = 10_000L
    private val maksimalTopUp = 10_000_000L

    /**
     * The id-ID locale groups thousands with periods, so 20000 becomes "20.000"; ambilAngka strips
     * the separators again.
     */
    private val formatter = NumberFormat.getNumberInstance(Locale("id", "ID"))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top_up)

        etNominal = findViewById(R.id.etNominal)

        btn20k = findViewById(R.id.btn20k)
        btn50k = findViewById(R.id.btn50k)
        btn100k = findViewById(R.id.btn100k)
        btnTopUp = findViewById(R.id.btnTopUp)

        setupNominalFormat()
        setupQuickButtons()
        setupContinueButton()
    }

    private fun setupNominalFormat() {
        etNominal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // setText below triggers this callback again; skip that nested call.
                if (sedangMemformat) return

                sedangMemformat = true

                val angka = ambilAngka(s?.toString() ?: "")

                // If no digits are left, for example after deleting everything or typing only
                // symbols, the field is emptied.
                if (angka == null) {
                    etNominal.setText("")
                } else {
                    val hasilFormat = formatter.format(angka)

                    etNominal.setText(hasilFormat)
                    // Reformatting changes the text length, so the cursor is moved to the end to
                    // keep typing natural.
                    etNominal.setSelection(hasilFormat.length)
                }

                // Any edit clears an error left by the continue button.
                etNominal.error = null

                sedangMemformat = false
            }
        })
    }

    private fun ambilAngka(teks: String): Long? {
        // Keeps only digits, so the formatter's period separators are ignored.
        val hanyaAngka = teks.filter { it.isDigit() }

        if (hanyaAngka.isEmpty()) return null

        // Only the first 12 digits are kept, so typing "1234567890123" yields 123456789012; the
        // watcher then writes this back, so the field never holds more than 12 digits and the
        // value stays well inside Long.
        return hanyaAngka.take(12).toLongOrNull()
    }

    private fun setupQuickButtons() {
        btn20k.setOnClickListener {
            isiNominal(20_000L)
        }

        btn50k.setOnClickListener {
            isiNominal(50_000L)
        }

        btn100k.setOnClickListener {
            isiNominal(100_000L)
        }
    }

    private fun isiNominal(nominal: Long) {
        val hasilFormat = formatter.format(nominal)

        // This setText also fires the watcher, which reformats the already formatted text to the
        // same string.
        etNominal.setText(hasilFormat)
        etNominal.setSelection(etNominal.text.length)
    }

    private fun setupContinueButton() {
        btnTopUp.setOnClickListener {
            // Reads the formatted text back through the same digit filter the watcher uses.
            val nominal = ambilAngka(etNominal.text.toString())

            if (nominal == null) {
                etNominal.error = "Masukkan nominal top up"
                etNominal.requestFocus()
                return@setOnClickListener
            }

            // Both bounds are inclusive: exactly 10.000 and exactly 10.000.000 pass.
            if (nominal < minimalTopUp) {
                etNominal.error = "Minimal top up Rp ${formatter.format(minimalTopUp)}"
                etNominal.requestFocus()
                return@setOnClickListener
            }

            if (nominal > maksimalTopUp) {
                etNominal.error = "Maksimal top up Rp ${formatter.format(maksimalTopUp)}"
                etNominal.requestFocus()
                return@setOnClickListener
            }

            lanjutKeUploadBukti(nominal)
        }
    }

    private fun lanjutKeUploadBukti(nominal: Long) {
        // If the activity cannot be started, a toast is shown and the user stays on this screen.
        try {
            val intent = Intent(this, UploadBuktiActivity::class.java)

            intent.putExtra(EXTRA_NOMINAL, nominal)

            startActivity(intent)
        } catch (_: Exception) {
            Toast.makeText(
                this,
                "Gagal membuka halaman upload bukti.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
