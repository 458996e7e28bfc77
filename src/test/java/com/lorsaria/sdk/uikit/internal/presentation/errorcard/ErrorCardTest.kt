package com.lorsaria.sdk.uikit.internal.presentation.errorcard

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.lorsaria.sdk.uikit.internal.view.DialogToggle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ErrorCardTest {

    private val clicked = mutableListOf<Int>()
    private val states = mutableListOf<ModalBottomSheetValue>()
    private lateinit var toggle: DialogToggle
    private lateinit var root: ViewRootForTest

    private fun show(type: Int) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            toggle = ErrorCard(type = type, onClick = { clicked += it }, onSheetStateChange = { states += it.currentValue })
        }
        idle()
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        root = composeView.getChildAt(0) as ViewRootForTest
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun textNodes(): List<SemanticsNode> = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .filter { it.config.getOrNull(SemanticsProperties.Text) != null }

    private fun SemanticsNode.text() = config[SemanticsProperties.Text].joinToString { it.text }

    private fun tap(node: SemanticsNode) {
        val at = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.view.dispatchTouchEvent(MotionEvent.obtain(time, time + action * 50, action, at.x, at.y, 0))
        }
        idle()
    }

    @Test
    fun knownTypeShowsItsTextsAndTheButtonHandsBackTheType() {
        show(ErrorCard.CONNECTION_ERROR)
        assertEquals(
            listOf("No internet connection", "Check your connection and try again.", "Retry"),
            textNodes().map { it.text() }
        )

        tap(textNodes().single { it.text() == "Retry" })
        assertEquals(listOf(ErrorCard.CONNECTION_ERROR), clicked)

        toggle.hide()
        idle()
        assertEquals(ModalBottomSheetValue.Hidden, states.last())
    }

    @Test
    fun unknownTypeDrawsNothing() {
        show(99)
        assertEquals(emptyList<String>(), textNodes().map { it.text() })
    }
}
