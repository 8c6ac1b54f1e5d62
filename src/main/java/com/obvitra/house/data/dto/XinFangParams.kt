/*
 * Groups a page number and page size with optional filter and sort values; by default this is page
 * 1 of size 10, and every other field is null.
 */
package com.obvitra.house.data.dto

data class XinFangParams(
    val pageNo: Int = 1,
    val pageSize: Int = 10,
    val countyCode: Int? = null,
    val name: String? = null,
    val priceTag: Set<String>? = null,
    val priceMin: Int? = null,
    val priceMax: Int? = null,
    val houseTypeTag: Set<String>? = null,
    val decorateTag: Set<String>? = null,
    val saleTypeTag: Set<String>? = null,
    val selfTag: Set<String>? = null,
    val sort: String? = null,
    val searchName: String? = null
)
