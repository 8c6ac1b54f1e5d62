/*
 * Holds one community's details, from names, area and city ids and address through property,
 * utility and price fields to chart data over 6, 12 and 36 months. Every constructor property is
 * nullable and defaults to null, so an instance can be built with any subset of fields. Most
 * fields are read-only, but the location ids, searchKey and resourseList are var and can be set
 * afterwards. The type nests itself through community and relations.
 */
package jetpack.aac.remote_data_source.bean

import android.text.SpannableStringBuilder

/**
 * Because all parameters have defaults, Kotlin also gives the JVM a no-argument constructor. The
 * generated equals and hashCode cover every constructor property, including the nested community
 * and the relations list. copy() puts the same list and nested objects into the new instance
 * rather than duplicating them.
 */
data class Community(
    val id: String? = null,
    val type: String? = null,

    val name: String? = null,//小区名称
    val nameAlias: String? = null,//小区名别名

    val sellHouseNum: String? = null,//小区关联在售房源数
    val areaName: String? = null,//区域名
    val streetName: String? = null,//商圈名
    val parentId: String? = null,//区域ID
    val grandparentId: String? = null,//城市ID

    var searchKey: String? = null,
    var countryId: String? = null,
    var provinceId: String? = null,
    var cityId: String? = null,
    var districtId: String? = null,
    var streetId: String? = null,
    var communityId: String? = null,
    var houseId: String? = null,
    var countyId: String? = null,

    val dimension: String? = null,

    val longitude: String? = null,

    val postCode: String? = null,

    val address: String? = null,

    val volumeRatio: String? = null,

    val management: String? = null,

    val parking: String? = null,

    val firstSpell: String? = null,

    val spell: String? = null,

    val createTime: String? = null,

    val state: String? = null,

    val communityName: String? = null,

    val unitPrice: String? = null,
    val averagePrice: String? = null,

    val total: String? = null,

    val cityName: String? = null,
    val countyName: String? = null,
    var resourseList: MutableList<BannerInfo>? = null,
    val videoUrl: String? = null,
    val buildNum: String? = null,
    val houseNum: String? = null,
    val buildYear: String? = null,
    val buildType: String? = null,
    val propertyFee: String? = null,
    val propertyCompany: String? = null,
    val propertyId: String? = null,
    val developers: String? = null,
    val tradeType: String? = null,
    val heatingType: String? = null,//供暖方式
    val heatingFee: String? = null,//取暖费用
    val waterType: String? = null,//供水方式
    val electricityType: String? = null,//供电方式
    val parkNum: String? = null,
    val parkFee: String? = null,
    val gasFee: String? = null,
    val plotRatio: String? = null,
    val greeningRate: String? = null,
    val propertyPhone: String? = null,

    val top: String? = null,
    val community: Community? = null,
    val history: String? = null,
    val lightSpot: String? = null,
    val feature: String? = null,
    val imageUrl: String? = null,
    val relations: MutableList<Community>? = null,//同一小区
    val rentCount: String? = null,
    val priceUpdateMonth: String? = null,
    val month6Movements: ChartApiModel? = null,
    val month12Movements: ChartApiModel? = null,
    val month36Movements: ChartApiModel? = null
) {
    // Declared in the body rather than the constructor, so equals, hashCode, toString and copy
    // ignore it, and a copy() starts with it null again.
    var spannableName: SpannableStringBuilder? = null
}
