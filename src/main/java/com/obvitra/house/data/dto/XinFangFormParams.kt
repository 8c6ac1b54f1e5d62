/*
 * Optional form fields, all nullable strings that default to null, so callers can set any subset
 * of them.
 */
package com.obvitra.house.data.dto

data class XinFangFormParams(
    val areaIds: String? = null,
    val price: String? = null,
    val doorModel: String? = null,
    val checkIn: String? = null,

    val decorate: String? = null,
    val personalized: String? = null,
)
