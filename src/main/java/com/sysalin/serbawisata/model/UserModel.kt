/*
 * User record that can be built with no arguments; createdAt defaults to the current time in epoch
 * milliseconds.
 */
package com.sysalin.serbawisata.model

data class UserModel(
    var userId: String = "",
    var nama: String = "",
    var email: String = "",
    var noHp: String = "",
    var password: String = "",
    var saldo: Long = 0L,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var fotoProfil: String = "",
    var createdAt: Long = System.currentTimeMillis()
)
