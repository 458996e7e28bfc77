/*
 * Shows an error in a modal bottom sheet. ErrorCard creates the sheet state, wraps ErrorContent in
 * SnapBottomSheet and returns the DialogToggle that SnapBottomSheet produces. ErrorContent looks
 * up the title, message and button label resources for the given type and renders them in a
 * column. The button tap and sheet state changes are both passed back to the caller's callbacks.
 */
package com.lorsaria.sdk.uikit.internal.presentation.errorcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorsaria.sdk.uikit.internal.view.DialogToggle
import com.lorsaria.sdk.uikit.internal.view.SnapBottomSheet
import com.lorsaria.sdk.uikit.internal.view.SnapButton
import com.lorsaria.sdk.uikit.internal.view.SnapColors
import com.lorsaria.sdk.uikit.internal.view.SnapTypography

@Composable
internal fun ErrorCard(
    type: Int,
    onClick: (type: Int) -> Unit = {},
    onSheetStateChange: (status: ModalBottomSheetState) -> Unit
): DialogToggle {

    // The sheet starts expanded, and any move to HalfExpanded is refused, so it never rests half
    // open.
    val sheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Expanded,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
        )

    return SnapBottomSheet(
        state = sheetState,
        onBottomSheetStateChange = { onSheetStateChange(it) },
        content = { ErrorContent(type = type, onClick = onClick) }
    )
}

@Composable
private fun ErrorContent(
    type: Int,
    onClick: (type: Int) -> Unit = {}
) {
    // An unknown type has no map entry, so nothing is drawn inside the sheet.
    ErrorCard.errorComponentMap[type]?.run {
        Column(
            modifier = Modifier
                .background(
                    color = SnapColors.getARGBColor(SnapColors.backgroundFillPrimary)
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = title),
                style = SnapTypography.STYLES.snapTextLabelMedium
            )
            Text(
                text = stringResource(id = message),
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                style = SnapTypography.STYLES.snaTextBodySmall
            )
            SnapButton(
                label = stringResource(id = cta),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onClick(type) }
            )
        }
    }
}

// This function is used to show when preview is activated
@Composable
private fun forPreview() {
    // The default no-op onClick is used here, so tapping the button does nothing.
    ErrorContent(type = ErrorCard.GENERAL_ERROR)
}
