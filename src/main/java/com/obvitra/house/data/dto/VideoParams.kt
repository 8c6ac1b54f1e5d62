/*
 * Carries a channel and a user IP address, both as required strings.
 */
package com.obvitra.house.data.dto

data class VideoParams(
    val channel: String,
    val userIp: String
)
