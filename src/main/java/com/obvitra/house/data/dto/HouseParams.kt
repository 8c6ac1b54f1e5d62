/*
 * Request parameters naming one house; houseId defaults to -1 when no value is given.
 */
package com.obvitra.house.data.dto

data class HouseParams(
    val houseId: Long = -1
)
