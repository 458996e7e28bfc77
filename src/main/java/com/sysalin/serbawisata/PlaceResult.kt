/*
 * One place suggestion: its name, address, latitude and longitude.
 */
package com.sysalin.serbawisata

data class PlaceResult(
    val name: String,
    val address: String,
    val lat: Double,
    val lon: Double
)
