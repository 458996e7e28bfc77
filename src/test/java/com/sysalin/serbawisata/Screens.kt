// Helpers the screen tests share: idling the main looper, starting screens, reading the stand-in database and the views.
package com.sysalin.serbawisata

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Runs every task queued on the main looper, so listeners and callbacks posted by a click or a
 * database write have fired before the test asserts.
 */
internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * setup() takes the activity through create, start and resume; the idle afterwards delivers reads
 * posted during start-up. The default intent simply targets cls.
 */
internal fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T =
    Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

/**
 * Takes the next intent the activity started and fails the test when there is none, so a check of
 * no navigation needs nextStartedActivity directly.
 */
internal fun next(a: Activity): Intent = shadowOf(a).nextStartedActivity ?: error("no activity started")

internal fun read(path: String): DataSnapshot {
    var snap: DataSnapshot? = null
    // snap is set only by the success listener, and idle lets it run; if the read has not
    // succeeded by then, the !! below fails the test.
    FirebaseDatabase.getInstance().getReference(path).get().addOnSuccessListener { snap = it }
    idle()
    return snap!!
}

internal fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

/**
 * Walks depth-first in child order, so nested groups are included and their texts come out in
 * layout order.
 */
internal fun texts(v: View): List<String> = when (v) {
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    is TextView -> listOf(v.text.toString())
    else -> emptyList()
}

/** Presses [button] of the latest alert dialog. */
internal fun press(button: Int) {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    // Idles so whatever the button's handler posts has run before the caller checks.
    idle()
}
