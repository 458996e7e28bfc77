/*
 * The event screen, opened from the Dashboard. It has no content yet: it shows the activity_event
 * layout, and its back control closes it.
 */
package com.sysalin.serbawisata

class EventActivity : BasePlaceholderActivity() {

    override val layoutResId: Int = R.layout.activity_event
}
