/*
 * The kit's colour tokens, as "#RRGGBB" or "#AARRGGBB" strings, and their conversion to a Compose
 * colour.
 */
package com.lorsaria.sdk.uikit.internal.view

import androidx.compose.ui.graphics.Color

internal object SnapColors {

    const val backgroundFillPrimary = "#FFFFFF"

    fun getARGBColor(token: String): Color = Color(android.graphics.Color.parseColor(token))
}
