/*
 * Wraps a house id of type Long, compared by value.
 */
package com.obvitra.house.data.vo

data class HouseId(val id: Long)
