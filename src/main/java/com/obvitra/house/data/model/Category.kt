/*
 * Immutable value of three required strings; data class equality compares all three.
 */
package com.obvitra.house.data.model

data class Category(
    val id: String,
    val label: String,
    val icon: String
)
