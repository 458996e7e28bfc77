// ErrorCard shown by setContent in a ComponentActivity, as an app's Compose screen shows it: its texts and taps on
// them. ErrorCardTest and ErrorCardExample share it.
package com.lorsaria.sdk.uikit.internal.presentation.errorcard

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.lorsaria.sdk.uikit.internal.view.DialogToggle
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Needs a Robolectric test runner: the constructor builds the activity and takes it through
 * create, start and resume, then composes before any member can be used. onSheetStateChange
 * defaults to a lambda that ignores the state.
 */
internal class ErrorCardScreen(type: Int, onClick: (Int) -> Unit, onSheetStateChange: (ModalBottomSheetState) -> Unit = {}) {
    val activity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    // Set from inside the composition, so it is only initialized after the idle() in init has let
    // setContent compose. Each run of that content lambda assigns it again.
    lateinit var toggle: DialogToggle
    private val root: ViewRootForTest

    init {
        activity.setContent { toggle = ErrorCard(type = type, onClick = onClick, onSheetStateChange = onSheetStateChange) }
        idle()
        // The cast assumes setContent put a view group first in the content frame, whose own first
        // child is the view root; any other layout makes the cast throw ClassCastException.
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        root = composeView.getChildAt(0) as ViewRootForTest
    }

    // Moves the main looper's clock one second ahead and runs every task due in that span, so
    // composition, recomposition and short animations finish before the caller reads anything.
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    // Reads the unmerged semantics tree, so each text element is its own node and a button's label
    // is found apart from the button.
    fun textNodes(): List<SemanticsNode> = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .filter { it.config.getOrNull(SemanticsProperties.Text) != null }

    // A node holding several text parts gives them joined with ", ". The list keeps the order of
    // textNodes(), and tap() relies on that to map a text back to its node.
    fun texts() = textNodes().map { node -> node.config[SemanticsProperties.Text].joinToString { it.text } }

    fun tap(text: String) {
        // indexOf gives -1 for a text that is not on screen, so the lookup then throws
        // IndexOutOfBoundsException. When a text appears twice, the first node wins.
        val at = textNodes()[texts().indexOf(text)].boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // ACTION_DOWN is 0 and ACTION_UP is 1, so the down event is stamped at time and the up
            // event 50 ms later. Both land on the centre of the node's bounds in root coordinates.
            root.view.dispatchTouchEvent(MotionEvent.obtain(time, time + action * 50, action, at.x, at.y, 0))
        }
        // Runs the click handler and any recomposition before the caller checks texts or
        // callbacks.
        idle()
    }
}
