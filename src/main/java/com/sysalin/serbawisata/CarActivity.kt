/*
 * The car ride screen, opened from OrderTravelActivity. It has no content yet: it shows the
 * activity_car layout, and its back control closes it.
 */
package com.sysalin.serbawisata

class CarActivity : BasePlaceholderActivity() {

    override val layoutResId: Int = R.layout.activity_car
}
