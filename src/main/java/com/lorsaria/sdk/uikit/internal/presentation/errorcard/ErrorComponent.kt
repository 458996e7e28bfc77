/*
 * The error types that ErrorCard knows, each with the string resources of its title, message and
 * button label. A type that the map does not hold draws nothing.
 */
package com.lorsaria.sdk.uikit.internal.presentation.errorcard

import androidx.annotation.StringRes
import com.lorsaria.sdk.uikit.R

internal data class ErrorComponent(
    @StringRes val title: Int,
    @StringRes val message: Int,
    @StringRes val cta: Int
)

internal object ErrorCard {
    const val GENERAL_ERROR = 1
    const val CONNECTION_ERROR = 2

    val errorComponentMap = mapOf(
        GENERAL_ERROR to ErrorComponent(
            title = R.string.snap_error_general_title,
            message = R.string.snap_error_general_message,
            cta = R.string.snap_error_general_cta
        ),
        CONNECTION_ERROR to ErrorComponent(
            title = R.string.snap_error_connection_title,
            message = R.string.snap_error_connection_message,
            cta = R.string.snap_error_connection_cta
        )
    )
}
