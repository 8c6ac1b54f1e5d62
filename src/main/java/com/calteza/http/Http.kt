/*
 * Builds a shared networking stack lazily. The first use of service creates retrofit, which then
 * creates the OkHttp client and the Gson converter. The client carries the auth interceptor and
 * one-minute connect, read and write timeouts. Each object is built once and then reused.
 */
package com.calteza.http

import com.calteza.http.interceptor.AuthInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Only the scheme and host are set, so each Service path that starts with "/" resolves against the
 * host root.
 */
private val baseUrl: HttpUrl by lazy { HttpUrl.Builder().scheme("https").host("api.appservice.example").build() }

val authInterceptor: AuthInterceptor by lazy { AuthInterceptor() }

val OPERATE_TYPE: String by lazy { "012003" }

// 系统 User-Agent，取不到时为空串
val OPERATE_CLIENT: String by lazy { System.getProperty("http.agent") ?: "" }

private val okHttpClient: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .addNetworkInterceptor(authInterceptor)
        .connectTimeout(1, TimeUnit.MINUTES)
        .readTimeout(1, TimeUnit.MINUTES)
        .writeTimeout(1, TimeUnit.MINUTES)
        .build()
}

/**
 * serializeNulls makes null fields and map values appear as JSON null instead of being dropped.
 */
val gson: Gson by lazy {
    GsonBuilder()
        .serializeNulls()
        .create()
}

val retrofit: Retrofit by lazy {
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
}

/**
 * The old API's suspend endpoints (Service), on the same Retrofit as HttpClient.
 */
val service: Service by lazy { retrofit.create(Service::class.java) }

private val httpLoggingInterceptor: Interceptor by lazy {
    val log = HttpLoggingInterceptor()
    log.level = HttpLoggingInterceptor.Level.BODY
    log
}
