/*
 * Holds community query fields, each with a default, so callers name only those they use.
 */
package com.obvitra.house.data.repository

/**
 * Only subLine and subIds default to empty values rather than null.
 */
data class CommunityBody(
    val subLine: String = "",
    val subIds: Set<String> = setOf(),
    val countyIds: String? = null,
    val streetIds: String? = null,
    val communityName: String? = null,
    val minPrice: String? = null,
    val maxPrice: String? = null,
    val priceRange: String? = null,
    val buildingAges: List<String>? = null,
    val buildTypes: List<String>? = null,
    val orderType: String? = null,
)
