/*
 * A section record keyed by setId, with type defaulting to empty and time to zero.
 */
package com.obvitra.house.data.dto

data class SectionDto(
    val setId: Long,
    val type: String = "",
    val time: Long = 0
)
