/*
 * The "Lainnya" (more services) screen, opened from the Dashboard. It has no content yet: it shows
 * the activity_lainnya layout, and its back control closes it.
 */
package com.sysalin.serbawisata

class LainnyaActivity : BasePlaceholderActivity() {

    override val layoutResId: Int = R.layout.activity_lainnya
}
