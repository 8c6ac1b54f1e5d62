/*
 * Holds extended house attributes in a mutable data class where every field is a nullable String
 * defaulting to null, so callers can set only the values they know.
 */
package jetpack.aac.remote_data_source.bean

/**
 * Even price, count and year fields are Strings; equality and copy cover all eighteen properties.
 */
data class HouseExtBody(
    var houseId: String? = null,
    var onlyHouse: String? = null,
    var decorate: String? = null,
    var buyPrice: String? = null,
    var mortgage: String? = null,
    var within: String? = null,
    var heating: String? = null,
    var elevator: String? = null,
    var familyNum: String? = null,
    var elevatorNum: String? = null,
    var builtYear: String? = null,
    var mortgageAmount: String? = null,
    var houseType: String? = null,
    var houseProperty: String? = null,
    var rightsProperty: String? = null,
    var buildingType: String? = null,
    var houseStructure: String? = null,
    var id: String? = null
)
