/*
 * Robolectric tests that show ErrorCard through ErrorCardScreen and record its callbacks into two
 * lists, which JUnit creates fresh for every test method. One test checks the texts a known type
 * shows, that tapping its button passes the type back, and that hiding the sheet through the
 * returned toggle reports the hidden state. The other checks that an unknown type shows no text.
 */
package com.lorsaria.sdk.uikit.internal.presentation.errorcard

import androidx.compose.material.ModalBottomSheetValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorCardTest {

    private val clicked = mutableListOf<Int>()
    private val states = mutableListOf<ModalBottomSheetValue>()

    private fun show(type: Int) = ErrorCardScreen(type, onClick = { clicked += it }, onSheetStateChange = { states += it.currentValue })

    @Test
    fun knownTypeShowsItsTextsAndTheButtonHandsBackTheType() {
        val screen = show(ErrorCard.CONNECTION_ERROR)
        assertEquals(listOf("No internet connection", "Check your connection and try again.", "Retry"), screen.texts())

        screen.tap("Retry")
        assertEquals(listOf(ErrorCard.CONNECTION_ERROR), clicked)

        screen.toggle.hide()
        // Lets the hide animation run within the one-second clock advance, so the last reported
        // state is the final one.
        screen.idle()
        assertEquals(ModalBottomSheetValue.Hidden, states.last())
    }

    @Test
    fun unknownTypeDrawsNothing() {
        assertEquals(emptyList<String>(), show(99).texts())
    }
}
