/*
 * One home-screen banner or promo card, read from app_config/banners or app_config/promos. Every
 * field has a default, so the record can be built with no arguments and filled from a snapshot.
 * aktif defaults to true so a record without the flag still shows, and urutan defaults to 9999 so
 * records without an order sort after numbered ones.
 */
package com.sysalin.serbawisata

data class BannerItem(
    var judul: String = "",
    var subjudul: String = "",
    var gambarUrl: String = "",
    // Nama layar tujuan saat kartu diketuk, misalnya "hotel", "tiket", "paket" atau "event".
    var tujuan: String = "",
    var aktif: Boolean = true,
    var urutan: Int = 9999
)
