/*
 * Wraps one HouseId; data class equality and hashing use only that field.
 */
package com.obvitra.house.data.model

import com.obvitra.house.data.vo.HouseId

data class House(
    val houseId: HouseId
)
