/*
 * Holds a single banner type string and has no other data or behaviour.
 */
package com.obvitra.house.data.dto

data class BannerDto(
    val type: String
) {
}
