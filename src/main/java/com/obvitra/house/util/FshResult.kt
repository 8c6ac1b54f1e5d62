/*
 * Unwraps server Bean responses into Kotlin Result: code 200 is success, any other code becomes a
 * failure carrying the message, and thrown exceptions become failures too.
 */
package com.obvitra.house.util

import jetpack.aac.remote_data_source.bean.Bean

/**
 * 将Bean中的成功信息剥离开
 */
inline fun <reified T : Any> resultOf(block: () -> Bean<T>): Result<T> {
    return try {
        val data = block()
        when (data.code) {
            200 -> {
                val output = data.data
                // Null data is replaced by a reflectively built instance. If T has no accessible
                // no-argument constructor, that throws and is caught below as a failure.
                Result.success(output ?: T::class.java.newInstance())
            }
            else -> Result.failure(Exception(data.message))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}

/**
 * 将Bean转换成Result对象
 */
fun <T> Bean<T>.toResult(): Result<T?> {
    return try {
        when (code) {
            200 -> Result.success(data)
            else -> Result.failure(Exception(message))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
