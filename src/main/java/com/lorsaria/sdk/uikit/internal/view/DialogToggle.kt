/*
 * Shows and hides the modal bottom sheet that SnapBottomSheet lays out, from outside its
 * composition.
 */
package com.lorsaria.sdk.uikit.internal.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DialogToggle(
    private val state: ModalBottomSheetState,
    private val scope: CoroutineScope
) {

    fun show() {
        scope.launch { state.show() }
    }

    fun hide() {
        scope.launch { state.hide() }
    }
}
