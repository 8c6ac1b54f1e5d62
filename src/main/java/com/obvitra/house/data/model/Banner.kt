/*
 * Immutable value of four required strings; data class equality compares all four.
 */
package com.obvitra.house.data.model

data class Banner(
    val id: String,
    val url: String,
    val towardType: String,
    val towardUrl: String
)
