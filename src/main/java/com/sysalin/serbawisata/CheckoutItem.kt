package com.sysalin.serbawisata

// Model item keranjang untuk ditampilkan di halaman checkout.
data class CheckoutItem(
    val id: String,
    val nama: String,
    val toko: String,
    val harga: Long,
    val qty: Int,
    val foto: String
)
