/*
 * Base for the simple screens that only show one layout. A subclass names its layout through
 * layoutResId; onCreate draws it edge to edge, pads the view with id main by the system-bar
 * insets, and makes the back control (ivBack), when the layout has one, close the screen.
 */
package com.sysalin.serbawisata

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

abstract class BasePlaceholderActivity : AppCompatActivity() {

    /** Layout shown by this screen. */
    protected abstract val layoutResId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(layoutResId)

        // Pads the root by the system-bar insets, because edge-to-edge lets content draw under the
        // status and navigation bars.
        findViewById<View>(R.id.main)?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }

        // Tombol kembali di header (bila ada) menutup layar ini.
        findViewById<View>(R.id.ivBack)?.setOnClickListener { finish() }
    }
}
