/*
 * Declares the backend endpoints as suspend functions that Retrofit implements behind service.
 * Each response body is decoded by Gson into a Bean. Each annotation decides whether a call sends
 * query parameters, a JSON body or multipart parts.
 */
package com.calteza.http

import com.calteza.model.Banner
import com.calteza.model.Bean
import com.calteza.model.Blacklist
import com.calteza.model.HouseCenter
import com.calteza.model.Paging
import com.calteza.model.Square
import com.calteza.model.bean.request.SearchHouseBody
import com.calteza.model.bean.response.RemarkImgBean
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface Service {

    @GET("/business/businessUserBlacklist/addBlackList")
    suspend fun addBlackList(@Query("userId") userId: String): Bean<Any>

    @POST("/business/businessUserBlacklist/blackList")
    suspend fun blackList(@Body body: Map<String, @JvmSuppressWildcards Any>): Bean<Paging<Blacklist>>

    @GET("/social/socialContent/contentList")
    suspend fun contentList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("channel") channel: String,
        @Query("userIp") userIp: String,
    ): Bean<Paging<Square>>

    @POST("/business/businessReport/insertReport")
    suspend fun insertReport(@Body body: Map<String, @JvmSuppressWildcards Any>): Bean<Any>

    @POST("/business/house/info/searchHouse")
    suspend fun searchHouse(@Body body: SearchHouseBody): Bean<HouseCenter>

    @GET("/business/businessUserBlacklist/removeBlackList")
    suspend fun removeBlackList(@Query("userId") userId: String): Bean<Any>

    @Multipart
    @POST("/business/businessReport/uploadReportFiles")
    suspend fun uploadReportFiles(@Part parts: List<MultipartBody.Part>): Bean<List<RemarkImgBean>>

    @GET("/business/businessUserBlacklist/userRelation")
    suspend fun userRelation(@Query("userId") userId: String): Bean<Blacklist>

    /**
     * Values may be null, and the serializeNulls Gson sends them as JSON null.
     */
    @POST("/business/operationAdvert/validList")
    suspend fun validList(@Body body: Map<String, @JvmSuppressWildcards Any?>): Bean<List<Banner>>

}
