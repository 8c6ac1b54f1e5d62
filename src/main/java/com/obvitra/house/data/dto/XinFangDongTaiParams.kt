/*
 * Paging parameters, page number and page size, plus a newHouseId; all three are required.
 */
package com.obvitra.house.data.dto

data class XinFangDongTaiParams(
    val pageNo: Int,
    val pageSize: Int,
    val newHouseId: Long,
)
