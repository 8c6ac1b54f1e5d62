/*
 * Wraps one Long videoId; data class equality compares only that number.
 */
package com.obvitra.house.data.model

data class Video(
    val videoId: Long
)
