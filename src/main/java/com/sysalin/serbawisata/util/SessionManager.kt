/*
 * Keeps the signed-in user's id, name and e-mail in a private preferences file. RegisterActivity
 * writes them after creating an account, and getUserId is read before orders are written.
 * clearSession removes every key.
 */
package com.sysalin.serbawisata.util

import android.content.Context

/** The signed-in user, kept in SharedPreferences until sign-out. */
object SessionManager {

    private const val PREFS = "session_prefs"
    private const val KEY_USER_ID = "userId"
    private const val KEY_NAMA = "nama"
    private const val KEY_EMAIL = "email"

    fun saveSession(context: Context, userId: String, nama: String, email: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_USER_ID, userId)
            .putString(KEY_NAMA, nama)
            .putString(KEY_EMAIL, email)
            .apply()
    }

    /**
     * Returns null when no session has been saved or after clearSession.
     */
    fun getUserId(context: Context): String? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_USER_ID, null)

    fun clearSession(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
