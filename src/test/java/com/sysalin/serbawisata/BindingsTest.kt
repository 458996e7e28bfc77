/*
 * Checks that every generated view binding class in the app's source folder inflates with a themed
 * inflater, and that the main binding's fields are the views of its layout. Each binding's static
 * inflate(LayoutInflater) is called by reflection. Failures are collected rather than thrown, so
 * one run reports every broken layout in the assertion message.
 */
package com.sysalin.serbawisata

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.sysalin.serbawisata.databinding.ActivityMainBinding
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /**
     * Wrapped in the app theme so that theme attributes used by the layouts resolve during
     * inflation.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Serbawisata)
    )

    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        // Relative path: the test must run with the module folder as working directory, or list()
        // gives null and !! throws.
        val names = File("src/main/java/com/sysalin/serbawisata/databinding").list()!!
            .filter { it.endsWith("Binding.java") }.map { it.removeSuffix(".java") }.sorted()
        // A fixed count, so adding or removing a binding class fails here until the number is
        // changed.
        assertEquals(39, names.size)
        val failed = names.mapNotNull { name ->
            val cls = Class.forName("com.sysalin.serbawisata.databinding.$name")
            runCatching { cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) }
                .exceptionOrNull()?.let { "$name: ${it.cause ?: it}" }
        }
        assertTrue(failed.joinToString("\n"), failed.isEmpty())

        val main = ActivityMainBinding.inflate(inflater)
        // assertSame checks that the binding field is the very view the layout holds, not an equal
        // copy.
        assertSame(main.etEmail, main.root.findViewById(R.id.etEmail))
        assertEquals(0x7f0800a2, main.btnLogin.id)
    }
}
