/*
 * Wraps a Long ip value in a type compared by value.
 */
package com.obvitra.house.data.vo

data class UserIp(val ip: Long)
