/*
 * Converts a Bean response into a Kotlin Result according to its code.
 */
package com.obvitra.house.data.source

import jetpack.aac.remote_data_source.bean.Bean

inline fun <reified T> Bean<T>.toResult(): Result<T> {
    return try {
        when (code) {
            null -> Result.failure(Exception(message))
            // With code 200 and null data, T is built through its no-arg constructor; if that
            // throws, the catch returns a failure.
            200 -> Result.success(this.data ?: T::class.java.newInstance())
            else -> {
                Result.failure(Exception(message))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
