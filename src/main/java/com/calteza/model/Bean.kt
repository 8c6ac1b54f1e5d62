/*
 * Wraps any typed payload with a numeric code and a message.
 */
package com.calteza.model

data class Bean<T>(
    val code: Int,
    val message: String,
    val data: T,
)
