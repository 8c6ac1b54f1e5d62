/*
 * Wraps a channel id string in a type compared by value.
 */
package com.obvitra.house.data.vo

data class ChannelId(val id: String)
