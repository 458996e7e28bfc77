/*
 * The kit's text styles.
 */
package com.lorsaria.sdk.uikit.internal.view

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Holds the kit's fixed TextStyle values; SnapButton draws its label in snapTextLabelMedium, which
 * is 14 sp text on a 20 sp line at medium weight.
 */
internal object SnapTypography {

    object STYLES {
        val snapTextLabelMedium = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium)
        val snaTextBodySmall = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
    }
}
