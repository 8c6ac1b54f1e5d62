/*
 * Holds the mutable fields of a house-filter request, with defaults for city, type, sort and
 * paging, and derives from its location fields which level the query targets.
 */
package jetpack.aac.remote_data_source.bean

/**
 * Every field has a default, so an instance can be built empty and then filled in through the var
 * properties.
 */
data class FilterRequestBody(
    var conditionId: Long? = null,
    var longitudeMax: String? = null,
    var dimensionMax: String? = null,
    var longitudeMin: String? = null,
    var dimensionMin: String? = null,
    var originTag: List<String>? = emptyList(),
    var type: String = "0",
    var cityId: String = "110000",
    var subLine: String = "",
    var subIds: Set<String> = setOf(),
    var areaId: String? = "",
    var streetTag: List<String>? = emptyList(),
    var communityId: String = "",
    var minPrice: String? = "",
    var maxPrice: String? = "",
    var priceTag: List<String>? = emptyList(),
    var bedTag: List<String>? = emptyList(),
    var livingTag: List<String>? = emptyList(),
    var toiletTag: List<String>? = emptyList(),
    var buildTag: List<String>? = emptyList(),
    var towardTag: List<String>? = emptyList(),
    var elevatorTag: List<String>? = emptyList(),
    var decorateTag: List<String>? = emptyList(),
    var heatingTag: List<String>? = emptyList(),
    var waterTag: List<String>? = emptyList(),
    var buildTypeTag: List<String>? = emptyList(),
    var electricTag: List<String>? = emptyList(),
    var buildingAgeMin: String? = "",
    var buildingAgeMax: String? = "",
    var sort: String? = "082001",
    var pageNo: Int = 1,
    var pageSize: Int = 10,
    var houseTag: String? = null,
    // The map asks by zoom bucket: "0" districts, "1" streets, "2" communities (ui.map MapViewModel).
    var zoomLevel: String? = null,
) {
    /**
     * Worked out again on each read, and the first matching branch wins: areaId "5" together with
     * communityId "9" gives "2", not "1".
     */
    val typeValue: String
        get() = when {
            communityId.isNotBlank() -> "2" // 小区id不为空为小区
            // streetTag and areaId must be non-null when this is read, because the !! throws a
            // NullPointerException on null.
            streetTag!!.isNotEmpty() -> "2" // 街道标签不为空为小区
            areaId!!.isNotBlank() -> "1" // 区域id不为空为区域
            // Untouched defaults leave communityId and areaId blank and streetTag empty, so with
            // cityId "110000" this yields "0".
            cityId.isNotBlank() -> "0" // 城市id不为空为城市
            else -> "" // 都为空为错误情况
        }
}
