/*
 * The kit's button: a label in the kit's medium label style.
 */
package com.lorsaria.sdk.uikit.internal.view

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun SnapButton(
    label: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Button(onClick = onClick, modifier = modifier) {
        Text(text = label, style = SnapTypography.STYLES.snapTextLabelMedium)
    }
}
