/*
 * Carries the request parameters for one combined query: area ids and names held as Strings,
 * subway selections, and ranges or types for rent, building age, layout, utilities, floor and
 * heating.
 */
package jetpack.aac.remote_data_source.bean

/**一体化请求参数*/
data class TuiFangApiModel(
    val id: Long? = null,
    val userId: Long? = null,
    val countyIds: String? = null,
    val streetIds: String? = null,
    val communityIds: String? = null,
    val countyNames: String? = null,
    val streetNames: String? = null,
    val communityNames: String? = null,
    val subways: List<SubwayItem>? = null,
    /**预期租金*/
    val priceMin: String? = null,
    val priceMax: String? = null,
    /**房龄*/
    val buildingAgeMin: String? = null,
    val buildingAgeMax: String? = null,
    /**户型*/
    val bedroomNums: String? = null,
    val waterType: String? = null,
    /**供电支付方式*/
    val electricityType: String? = null,
    /**楼层*/
    val buildingType: String? = null,
    /**供暖方式*/
    val heatingType: String? = null,
) {
    /**
     * One subway selection, holding a line and its ids; both are required, unlike every outer
     * field, which is nullable with a null default.
     */
    data class SubwayItem(
        val subLine: String,
        val subIds: String,
    )
}
