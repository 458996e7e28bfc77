/*
 * Shows a chat screen for one driver, with the driver's name read from the launching intent.
 * Pressing send trims the typed text and ignores it if blank. Otherwise it shows the text in a
 * toast and clears the input, so no message leaves the device.
 */
package com.sysalin.serbawisata

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

/**
 * Ruang chat antara wisatawan dan satu driver.
 */
class ChatDriverActivity : BasePlaceholderActivity() {

    override val layoutResId: Int = R.layout.activity_chat_driver

    companion object {
        const val EXTRA_DRIVER_NAME = "extra_driver_name"
        const val EXTRA_DRIVER_ID = "extra_driver_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to "Driver" when the intent carries no name extra.
        val namaDriver = intent.getStringExtra(EXTRA_DRIVER_NAME) ?: "Driver"
        findViewById<TextView>(R.id.tvChatDriverName).text = namaDriver

        val etMessage = findViewById<EditText>(R.id.etChatMessage)
        val btnSend   = findViewById<ImageView>(R.id.btnSendMessage)

        btnSend.setOnClickListener {
            val pesan = etMessage.text.toString().trim()
            // Blank or whitespace-only input produces no toast and leaves the field untouched.
            if (pesan.isEmpty()) return@setOnClickListener

            // Saat ini chat bersifat lokal: pesan belum benar-benar terkirim ke driver.
            Toast.makeText(this, "Pesan terkirim (mode contoh): $pesan", Toast.LENGTH_SHORT).show()
            // The field is cleared only after a non-empty message has been shown.
            etMessage.setText("")
        }
    }
}
