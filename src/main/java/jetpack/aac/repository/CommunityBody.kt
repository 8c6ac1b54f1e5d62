/*
 * Groups optional string and list fields; each defaults to null, so a caller sets only the ones it
 * needs and can vary the rest with copy.
 */
package jetpack.aac.repository

data class CommunityBody(
    val countyIds: String? = null,
    val streetIds: String? = null,
    val communityName: String? = null,
    val minPrice: String? = null,
    val maxPrice: String? = null,
    val priceRange: String? = null,
    val buildingAges: List<String>? = null,
    val buildTypes: List<String>? = null,
    val orderType: String? = null
)
