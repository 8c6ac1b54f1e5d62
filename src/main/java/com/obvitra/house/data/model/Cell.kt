package com.obvitra.house.data.model

/**
 * One entry of a code set (a Section): its code and its display name.
 */
data class Cell(
    val id: String,
    val name: String
)
