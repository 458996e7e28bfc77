/*
 * Lays out content in a modal bottom sheet on the given state, reports every change of the sheet's
 * value to onBottomSheetStateChange, and returns the DialogToggle that shows and hides it.
 */
package com.lorsaria.sdk.uikit.internal.view

import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.drop

@Composable
internal fun SnapBottomSheet(
    state: ModalBottomSheetState,
    onBottomSheetStateChange: (status: ModalBottomSheetState) -> Unit,
    content: @Composable () -> Unit
): DialogToggle {
    val scope = rememberCoroutineScope()
    val onChange by rememberUpdatedState(onBottomSheetStateChange)

    // The first value is where the sheet starts, not a change.
    LaunchedEffect(state) {
        snapshotFlow { state.currentValue }.drop(1).collect { onChange(state) }
    }

    ModalBottomSheetLayout(sheetState = state, sheetContent = { content() }) {}

    return remember(state, scope) { DialogToggle(state, scope) }
}
