package com.lorsaria.sdk.uikit.internal.presentation.errorcard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * An example of ErrorCard on a screen: prints the texts it shows, writes a PNG to target/screens, taps its
 * button and prints the type that onClick hands back. Not a test (surefire runs *Test classes); run it as
 * README says, with -Dtype=1 (general error) or 2 (no connection).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-mdpi")
class ErrorCardExample {

    @Test
    fun run() {
        val type = System.getProperty("type")?.toIntOrNull() ?: ErrorCard.GENERAL_ERROR
        val screen = ErrorCardScreen(type, onClick = { println("   onClick($it)") })
        val texts = screen.texts()
        println("== ErrorCard type $type")
        texts.forEach { println("   $it") }

        val root = screen.activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(bmp).apply { drawColor(Color.WHITE); root.draw(this) }
        val png = File("target/screens").apply { mkdirs() }.resolve("errorcard-$type.png")
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   -> $png")

        // The button's label is the card's last text.
        texts.lastOrNull()?.let { println("> tap $it"); screen.tap(it) }
    }
}
