/*
 * Product record whose defaults let it be built with no arguments.
 */
package com.sysalin.serbawisata.model

data class ProdukUmkm(
    var produkId: String = "",
    var nama: String = "",
    var namaToko: String = "",
    var kategori: String = "",
    var harga: Long = 0L,
    var fotoUrl: String = ""
)
