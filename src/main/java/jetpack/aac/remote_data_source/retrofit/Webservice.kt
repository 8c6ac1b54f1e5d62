/*
 * Declares the app's remote HTTP API as a Retrofit service interface. Retrofit generates the
 * implementation at runtime, and each suspend method becomes one request to the path in its GET or
 * POST annotation, resolved against the Retrofit instance's base URL. Arguments reach the server
 * in three ways: @Query values are appended to the URL, @Body maps and objects are serialized by
 * the configured converter, and @Part lists are sent as multipart form data. Every method except
 * download decodes its response into Bean of a model type, and as suspend functions they throw on
 * a non-successful HTTP status instead of returning. The interface holds no state, and several
 * methods share a path, differing only in name or parameters.
 */
package jetpack.aac.remote_data_source.retrofit

import com.obvitra.house.data.dto.XinFangDongTaiParams
import com.obvitra.house.data.dto.XinFangFormParams
import com.obvitra.house.data.dto.XinFangParams
import com.obvitra.house.data.model.XinFang

import jetpack.aac.remote_data_source.bean.AnXin328ApiModel
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Bean
import jetpack.aac.remote_data_source.bean.BlacklistApiModel
import jetpack.aac.remote_data_source.bean.BrowseHistory
import jetpack.aac.remote_data_source.bean.CommentApiModel
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.ContractApiModel
import jetpack.aac.remote_data_source.bean.CouponApiModel
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.DingPanItemApiModel
import jetpack.aac.remote_data_source.bean.District
import jetpack.aac.remote_data_source.bean.Enterprise
import jetpack.aac.remote_data_source.bean.Fans
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.Goods
import jetpack.aac.remote_data_source.bean.H1228
import jetpack.aac.remote_data_source.bean.HomeMarketApiModel
import jetpack.aac.remote_data_source.bean.HomeRecommend
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.HouseAssets
import jetpack.aac.remote_data_source.bean.HouseCenter
import jetpack.aac.remote_data_source.bean.HouseDetails
import jetpack.aac.remote_data_source.bean.HouseExtBody
import jetpack.aac.remote_data_source.bean.Log1228
import jetpack.aac.remote_data_source.bean.MarketApiModel
import jetpack.aac.remote_data_source.bean.NetImage
import jetpack.aac.remote_data_source.bean.NewsApiModel
import jetpack.aac.remote_data_source.bean.NewsDetails
import jetpack.aac.remote_data_source.bean.Notice
import jetpack.aac.remote_data_source.bean.Order
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.bean.PartnerId
import jetpack.aac.remote_data_source.bean.PartnerTask
import jetpack.aac.remote_data_source.bean.Pay
import jetpack.aac.remote_data_source.bean.Phone
import jetpack.aac.remote_data_source.bean.PostsApiModel
import jetpack.aac.remote_data_source.bean.Progress328ApiModel
import jetpack.aac.remote_data_source.bean.QATopic
import jetpack.aac.remote_data_source.bean.Qualification
import jetpack.aac.remote_data_source.bean.Question
import jetpack.aac.remote_data_source.bean.RCache
import jetpack.aac.remote_data_source.bean.Share
import jetpack.aac.remote_data_source.bean.StreetApiModel
import jetpack.aac.remote_data_source.bean.Subway
import jetpack.aac.remote_data_source.bean.TuiFangApiModel
import jetpack.aac.remote_data_source.bean.UserApiModel
import jetpack.aac.remote_data_source.bean.Version
import jetpack.aac.remote_data_source.bean.XinFangSearch

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 接口网络请求
 *
 */
@JvmSuppressWildcards
interface Webservice {
    /**
     * The credentials arrive as a free-form string map, so the caller alone decides which keys the
     * server receives.
     */
    @POST("/business/login/login")
    suspend fun login(@Body body: Map<String, String?>): Bean<UserApiModel>

    /**
     * Uses a different path from login but the same body shape and UserApiModel result, so both
     * results can be handled the same way.
     */
    @POST("/business/app/login")
    suspend fun oneClickLogin(@Body body: Map<String, String?>): Bean<UserApiModel>

    /**
     * logout and logOff both send a GET to the same logOut path, so the server cannot tell them
     * apart. The Any? payload type accepts any result, including none.
     */
    @GET("/business/app/logOut")
    suspend fun logout(): Bean<Any?>

    @GET("/business/app/logOut")
    suspend fun logOff(): Bean<Any?>

    /**
     * getHouseInfo, getHouse and getHouseDetails each read one listing by id, but they use
     * different paths and query keys. Only getHouseDetails decodes into HouseDetails; the other
     * two decode into House.
     */
    @GET("/business/house/info/getById")
    suspend fun getHouseInfo(@Query(value = "id") id: String): Bean<House>

    /**
     * collect and unCollect change server state through GET requests that carry the house id only
     * in the query string.
     */
    @GET("/business/house/collect/insertCollect")
    suspend fun collect(@Query(value = "houseId") houseId: String): Bean<Any?>

    @GET("/business/house/collect/delCollect")
    suspend fun unCollect(@Query(value = "houseId") houseId: String): Bean<Any?>

    /**
     * All ids travel in one query value, so the caller must join them into a single string in
     * whatever form the server parses.
     */
    @GET("/business/house/collect/insertAllCollect")
    suspend fun oneClickCollection(@Query(value = "houseIds") houseIds: String): Bean<Any?>

    @POST("/business/house/ext/info/insert")
    suspend fun uploadHouseExtInfo(@Body body: HouseExtBody): Bean<Any?>

    @GET("/business/house/info/getHouseInfo")
    suspend fun getHouseDetails(@Query(value = "houseId") houseId: String): Bean<HouseDetails>

    @GET("/business/house/info/netDetail")
    suspend fun buryingPointFromNetworkHouse(@Query(value = "id") id: String): Bean<Any?>

    @POST("/business/house/info/searchHouse")
    suspend fun searchHouse(@Body body: Map<String, Any?>): Bean<HouseCenter>

    @POST("/business/house/info/insert")
    suspend fun uploadHouseInfo(@Body body: Map<String, String?>): Bean<String>

    @GET("/business/house/info/perfectHouse")
    suspend fun waitHousePublish(): Bean<String>

    @POST("/business/house/resource/uploadHouseAttachment")
    @Multipart
    suspend fun uploadHouseImageList(@Part parts: List<MultipartBody.Part>?): Bean<List<HouseAssets>>

    /**
     * Reads data with a POST that carries the filter as a string map. It returns the same
     * HouseAssets element type as uploadHouseImageList.
     */
    @POST("/business/house/resource/getValidHouseResource")
    suspend fun getHouseImageList(@Body body: Map<String, String?>): Bean<List<HouseAssets>>

    @GET("/business/house/info/submit")
    suspend fun commitHouseInfo(@Query(value = "id") id: String): Bean<Any?>

    @GET("/business/house/info/deleteById")
    suspend fun deleteHouse(@Query(value = "id") id: String): Bean<Any?>

    @GET("/business/house/info/relateCheck")
    suspend fun relateCheck(@Query("relateHouseId") relateHouseId: String): Bean<String?>

    @GET("/business/house/resource/deleteFile")
    suspend fun deleteHouseImage(@Query(value = "id") id: String): Bean<Any?>

    @POST("/business/house/info/list/recommend")
    suspend fun fetchRecommendHouseList(@Body body: Map<String, Any?>): Bean<Paging<House>>

    @GET("/business/house/info/assetsHouse")
    suspend fun getSaleHouseId(@Query(value = "assetsId") assetsId: String): Bean<House>

    /**
     * This path sits under rent rather than business, yet like getSaleHouseId it maps an assets id
     * to a House.
     */
    @GET("/rent/rentRoom/assetsRentRoom")
    suspend fun getRentHouseId(@Query(value = "assetsId") assetsId: String): Bean<House>

    @GET("/business/house/ext/info/getByHouseId")
    suspend fun getHouseExtInfo(@Query(value = "houseId") houseId: String): Bean<House>

    @GET("/social/socialRelationIp/addFocus")
    suspend fun follow(@Query(value = "userIp") userIp: String): Bean<Any>

    @GET("/social/socialRelationIp/cancelFocus")
    suspend fun unFollow(@Query(value = "userIp") userIp: String): Bean<Any>

    @GET("/social/socialIp/getFans")
    suspend fun getFansList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userIp") userIp: String?
    ): Bean<Paging<Fans>>

    /**
     * Same query shape and Fans element type as getFansList, so one paging component can drive
     * both lists.
     */
    @GET("/social/socialIp/getFocus")
    suspend fun getFollowList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userIp") userIp: String?
    ): Bean<Paging<Fans>>

    @GET("/social/socialIp/getSocialDetail")
    suspend fun getCircleUserInfo(@Query("userId") userId: String): Bean<UserApiModel>

    @GET("/business/hp/hpFlow")
    suspend fun hpFlow(@Query("recommendState") recommendState: String): Bean<MutableList<HomeRecommend>?>

    @GET("/business/house/info/getAllById")
    suspend fun getHouse(@Query("id") id: String): Bean<House>

    /**
     * getHouseList is overloaded three times. The userId query returns a plain list, the
     * Map<String, Int> body hits searchHpHouse and returns a page, and the FilterRequestBody goes
     * to searchHouse. Kotlin picks the overload from the argument type.
     */
    @GET("/business/house/info/getUserHouse")
    suspend fun getHouseList(@Query("userId") userId: String): Bean<List<House>>

    /**
     * The body map holds only Int values, so only numeric fields can be sent through this
     * overload.
     */
    @POST("/business/house/info/searchHpHouse")
    suspend fun getHouseList(@Body body: Map<String, Int>): Bean<Paging<House>>

    @POST("/business/house/info/searchHouse")
    suspend fun getHouseList(@Body body: FilterRequestBody): Bean<HouseCenter>

    /**
     * Takes the same body type and HouseCenter result as getHouseList(FilterRequestBody) but posts
     * to its own path.
     */
    @POST("/business/house/info/searchHouseWithAdvert")
    suspend fun getHouseListWithAd(@Body body: FilterRequestBody): Bean<HouseCenter>

    /**
     * Reuses the filter body but returns a flat list with no Paging wrapper.
     */
    @POST("/business/house/info/mapSearch")
    suspend fun getMapList(@Body body: FilterRequestBody): Bean<List<House>>

    @GET("/business/house/info/getOwnerHouse")
    suspend fun getMyHouseList(): Bean<List<House>>

    /**
     * Lives under the trade path but is keyed by house id and decodes into House.
     */
    @GET("/business/businessTradeBuy/getByHouseId")
    suspend fun getHouseProgress(@Query("houseId") houseId: String): Bean<House>

    @GET("/business/my/pending/msg")
    suspend fun fetchMyPendingMsg(): Bean<BannerInfo>

    /**
     * A null phone is omitted from the query rather than sent as text.
     */
    @GET("/business/sms/sendCode")
    suspend fun obtainVerifyCode(@Query(value = "phone") phone: String?): Bean<Any?>

    /**
     * The deprecation annotation only produces compile warnings for Kotlin callers; Retrofit still
     * builds the request as declared.
     */
    @kotlin.Deprecated("已弃用")
    @POST("/business/imHistory/insert")
    suspend fun insert(@Body body: Map<String, String?>): Bean<Any?>

    @GET("/business/sys/user/getById")
    suspend fun getUserInfo(): Bean<UserApiModel>

    @POST("/business/sys/user/update")
    suspend fun updateProfile(@Body body: Map<String, Any?>): Bean<Any?>

    /**
     * Takes a single part, so each call uploads exactly one field; the reply is a NetImage.
     */
    @Multipart
    @POST("/business/sys/user/uploadHeadImage")
    suspend fun updateAvatar(@Part part: MultipartBody.Part): Bean<NetImage>

    /**
     * Returns the same UserApiModel type as login and oneClickLogin, so its result can go through
     * the same handling.
     */
    @GET("/business/app/check")
    suspend fun checkTokenValid(): Bean<UserApiModel>

    @GET("/business/businessSubway/stations")
    suspend fun getSubwayList(@Query(value = "cityId") cityId: String): Bean<List<Subway>>

    @POST("/business/sys/user/setDisturbTime")
    suspend fun noDisturb(@Body body: Map<String, Any?>): Bean<Any?>

    /**
     * This method, getAliInfoFromH5 and getWxInfoFromXCX each send a code query value and get a
     * String? payload back. getRelateInfo adds a required type value, and getAliAuthInfo takes no
     * input.
     */
    @GET("/business/sys/user/getWxInfoFromWy")
    suspend fun getWxInfoFromWy(@Query("code") code: String): Bean<String?>

    @GET("/business/sys/user/getRelateInfo")
    suspend fun getRelateInfo(
        @Query("code") code: String,
        @Query("type") type: String
    ): Bean<String?>

    @GET("/business/sys/user/getAliAuthInfo")
    suspend fun getAliAuthInfo(): Bean<String?>

    @GET("/business/sys/user/getAliInfoFromH5")
    suspend fun getAliInfoFromH5(@Query("code") code: String): Bean<String?>

    @GET("/business/sys/user/getWxInfoFromXCX")
    suspend fun getWxInfoFromXCX(@Query("code") code: String): Bean<String?>

    /**
     * getCircleList has two overloads: this GET pages by query values, and the POST below sends a
     * Map<String, Int> body to searchHpContent. Kotlin fills in default arguments before Retrofit
     * sees the call, and a null userIp is dropped from the URL.
     */
    @GET("/social/socialContent/contentList")
    suspend fun getCircleList(
        @Query(value = "pageNo") pageNo: Int,
        @Query(value = "pageSize") pageSize: Int,
        @Query(value = "channel") channel: String? = "",
        @Query(value = "userIp") userIp: String? = null
    ): Bean<Paging<PostsApiModel>>

    @POST("/social/socialContent/searchHpContent")
    suspend fun getCircleList(@Body body: Map<String, Int>): Bean<Paging<PostsApiModel>>

    /**
     * Uses the same path as the GET getCircleList, differing only in sending searchKey instead of
     * channel and userIp.
     */
    @GET("/social/socialContent/contentList")
    suspend fun searchCircle(
        @Query(value = "pageNo") pageNo: Int,
        @Query(value = "pageSize") pageSize: Int,
        @Query(value = "searchKey") searchKey: String
    ): Bean<Paging<PostsApiModel>>

    @POST("/operation/operationDownloadChannelVisitDetail/insert")
    suspend fun shareTrace(@Body body: Map<String, String?>): Bean<Any?>

    @POST("/business/businessAppBoot/update")
    suspend fun _business_businessAppBoot_update(@Body body: Map<String, String?>): Bean<Any?>

    /**
     * The payload type is Version?, so Kotlin callers must handle a missing version object.
     */
    @POST("/business/operationAppVersion/updateList")
    suspend fun upgradeVersion(@Body body: Map<String, Any?>): Bean<Version?>

    @Streaming
    @GET
    suspend fun download(@Url fileUrl: String): Response<ResponseBody>

    /**
     * The parts list is the only parameter, so every input, text included, must be built as a
     * MultipartBody.Part.
     */
    @POST("/social/socialContent/insert")
    @Multipart
    suspend fun publish(@Part parts: List<MultipartBody.Part>?): Bean<Any?>

    /**
     * Deletion is a POST to the update path, and which map entries mean deletion is decided by the
     * server.
     */
    @POST("/social/socialContent/update")
    suspend fun deleteCircle(@Body body: Map<String, String?>): Bean<Any?>

    @GET("/business/base/community/getCommunityInfo")
    suspend fun getCommunityDetails(@Query("id") id: String): Bean<Community>

    /**
     * fetchCommunityList and searchCommunity post identical body types to the same list path and
     * differ only in name.
     */
    @POST("/business/base/community/list")
    suspend fun fetchCommunityList(@Body body: Map<String, Any?>): Bean<Paging<Community>>

    @GET("/business/businessCommunityTop/top")
    suspend fun fetchCommunityListForHot(): Bean<List<Community>>

    @GET("/business/businessCommunityHotList/list4Enable")
    suspend fun fetchPopularityCategoryList(): Bean<List<Community>>

    @GET("/business/businessCommunityHotList/getById")
    suspend fun fetchPopularityPage(@Query("id") id: String): Bean<List<Community>>

    /**
     * cityId is required, while a null name is dropped from the URL.
     */
    @GET("/business/base/community/relatedCommunity")
    suspend fun getCommunityList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("cityId") cityId: String,
        @Query("name") name: String?
    ): Bean<Paging<Community>>

    @POST("/business/house/info/houseByComunnity")
    suspend fun getCommunityHouseList(@Body body: Map<String, Any?>): Bean<Paging<House>>

    @POST("/business/base/community/list")
    suspend fun searchCommunity(@Body body: Map<String, Any?>): Bean<Paging<Community>>

    /**
     * Unlike searchCommunity, this returns a plain list rather than a page.
     */
    @POST("/business/base/community/searchCommunity")
    suspend fun getSearchList(@Body body: Map<String, String?>): Bean<List<Community>>

    @GET("/business/house/info/getCommunityInfo")
    suspend fun getHouseDetailsCommunity(@Query("communityId") communityId: String): Bean<Community>

    @POST("/operation/operationNews/searchHpNews")
    suspend fun getHotList(@Body body: Map<String, Int>): Bean<Paging<NewsApiModel>>

    /**
     * types defaults to null, so a call without it sends no types parameter. searchNews below uses
     * the same path with searchKey instead.
     */
    @GET("/business/operationNews/listByTypes")
    suspend fun getNewsList(
        @Query(value = "pageNo") pageNo: Int,
        @Query(value = "pageSize") pageSize: Int,
        @Query(value = "types") types: String? = null
    ): Bean<Paging<NewsApiModel>>

    @GET("/business/operationNews/listByTypes")
    suspend fun searchNews(
        @Query(value = "pageNo") pageNo: Int,
        @Query(value = "pageSize") pageSize: Int,
        @Query(value = "searchKey") searchKey: String
    ): Bean<Paging<NewsApiModel>>

    @GET("/business/operationNews/getShareInfo")
    suspend fun shareNews(@Query("id") id: String): Bean<Share>

    @GET("/business/operationNews/getById")
    suspend fun getNewsDetails(@Query(value = "id") id: String): Bean<NewsDetails>

    /**
     * Even the Paging wrapper is nullable here, unlike most paged calls in this interface.
     */
    @GET("/business/operationKnowBase/searchList")
    suspend fun getNewsTipList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("title") title: String? = null
    ): Bean<Paging<NewsApiModel>?>

    @GET("/business/newsClassify/list")
    suspend fun getNewsTabList(): Bean<MutableList<CrowCodeInfo>>

    /**
     * updateTuiFangForm and fetchTuiFangEcho both decode into TuiFangApiModel.
     */
    @POST("/business/businessPsCustomerMatchingCondition/update")
    suspend fun updateTuiFangForm(@Body body: Map<String, Any?>): Bean<TuiFangApiModel>

    @GET("business/businessPsCustomerMatchingCondition/getByUserId")
    suspend fun fetchTuiFangEcho(): Bean<TuiFangApiModel>

    @GET("/business/expert/contact")
    suspend fun contactTuiFangPro(): Bean<TuiFangApiModel>

    /**
     * Both filters are required strings, and the matches come back as one mutable list with no
     * paging.
     */
    @GET("/business/businessHouseReserve/listReserve")
    suspend fun getBookingList(
        @Query("reserveStatus") reserveStatus: String,
        @Query("type") type: String
    ): Bean<MutableList<House>>

    @GET("/business/businessHouseReserve/getReserveTime")
    suspend fun getBookingTimeRange(@Query("houseId") houseId: String): Bean<House>

    @POST("/business/businessHouseReserve/addReserve")
    suspend fun applyBooking(@Body body: Map<String, String?>): Bean<String?>

    /**
     * Cancelling posts a string map, while deleteBooking below passes only an id in the query.
     */
    @POST("/business/businessHouseReserve/customerCancelReserve")
    suspend fun cancelBooking(@Body body: Map<String, String?>): Bean<String?>

    @GET("/business/businessHouseReserve/deleteReserve")
    suspend fun deleteBooking(@Query(value = "id") id: String): Bean<String?>

    /**
     * type defaults to null, which Retrofit drops from the URL, so a no-argument call sends no
     * type filter. clearBrowsedList follows the same rule.
     */
    @GET("/business/businessHouseBrowse/historyBrowse")
    suspend fun getBrowsedList(@Query("type") type: String? = null): Bean<MutableList<BrowseHistory>>

    @GET("/business/businessHouseBrowse/clearHistoryBrowse")
    suspend fun clearBrowsedList(@Query("type") type: String? = null): Bean<Any?>

    @POST("/business/house/collect/listCollect")
    suspend fun getCollectList(@Body body: Map<String, Any?>): Bean<Paging<House>>

    /**
     * Posts to the street listing path and decodes the items as District.
     */
    @POST("/business/businessStreet/listStreet")
    suspend fun getDistrictList(@Body body: Map<String, String?>): Bean<MutableList<District>>

    @POST("/business/businessStreetPrice/list")
    suspend fun searchStreetList(@Body body: Map<String, Any?>): Bean<Paging<StreetApiModel>>

    /**
     * getDistrictMarket and getStreetMarket share the MarketApiModel result and differ only in
     * path.
     */
    @POST("/business/businessAreaPrice/detail")
    suspend fun getDistrictMarket(@Body body: Map<String, String?>): Bean<MarketApiModel>

    @POST("/business/businessStreetPrice/detail")
    suspend fun getStreetMarket(@Body body: Map<String, String?>): Bean<MarketApiModel>

    @GET("/business/house/quotation")
    suspend fun getHomeMarket(): Bean<HomeMarketApiModel>

    /**
     * A POST with no body parameter, so Retrofit sends an empty request body.
     */
    @POST("/service/businessServiceMallCate/buList")
    suspend fun getGoodsCategoryList(): Bean<MutableList<Goods>>

    @GET("/business/businessServiceMall/searchMall")
    suspend fun getGoodsList(@Query("cateId") cateId: String?): Bean<MutableList<Goods>>

    @GET("/business/businessServiceMall/getById")
    suspend fun getSelectedGoods(@Query("id") id: String): Bean<Goods>

    @GET("/business/businessServiceMall/shareInfo")
    suspend fun shareGoods(@Query("id") id: String): Bean<Share?>

    @POST("/businessServiceMall/getConditionMall")
    suspend fun searchGoods(@Body body: Map<String, Any?>): Bean<Paging<Goods>>

    /**
     * getOrderList and getOrder1228 share the body and result types but use different paths.
     */
    @POST("/business/businessOrder/getOwnerOrder")
    suspend fun getOrderList(@Body body: Map<String, Int>): Bean<Paging<Order>>

    @POST("/business/businessOrder/list/4/personal")
    suspend fun getOrder1228(@Body body: Map<String, Int>): Bean<Paging<Order>>

    /**
     * cancelOrder, deleteOrder and waitPay all require both id and serviceId as query values.
     */
    @GET("/business/businessOrder/cancelOrder")
    suspend fun cancelOrder(
        @Query("id") id: String,
        @Query("serviceId") serviceId: String
    ): Bean<Any?>

    @POST("/business/businessOrderRefund/cancelRefund")
    suspend fun cancelRefund(@Body body: Map<String, String?>): Bean<Any?>

    @GET("/business/businessOrder/delOwnerOrder")
    suspend fun deleteOrder(
        @Query("id") id: String,
        @Query("serviceId") serviceId: String
    ): Bean<Any?>

    @POST("/business/businessOrderRefund/alpplyToRefund")
    suspend fun refund(@Body body: Map<String, String?>): Bean<Any?>

    /**
     * A GET that returns a Pay, the same result type as the POST payment methods below.
     */
    @GET("/business/businessOrder/finishUnPayd")
    suspend fun waitPay(
        @Query("id") id: String,
        @Query("serviceId") serviceId: String
    ): Bean<Pay>

    /**
     * fullPay, prePay and postPay share one string-map body and Pay result, differing only in
     * path.
     */
    @POST("/business/businessOrder/orderFullPay")
    suspend fun fullPay(@Body body: Map<String, String?>): Bean<Pay>

    @POST("/business/businessOrder/orderPrePay")
    suspend fun prePay(@Body body: Map<String, String?>): Bean<Pay>

    @POST("/business/businessOrder/orderAftPay")
    suspend fun postPay(@Body body: Map<String, String?>): Bean<Pay>

    @POST("/business/businessOrderPay/getPayInfo")
    suspend fun getPayInfo(@Body body: Map<String, String?>): Bean<Pay>

    @GET("/business/businessCompanyInfo/getRecruitState")
    suspend fun getRecruitState(): Bean<UserApiModel>

    @POST("/business/businessReport/insertReport")
    suspend fun tipOffs(@Body body: Map<String, String?>): Bean<Any?>

    /**
     * The result list itself is nullable here, unlike uploadHouseImageList, so Kotlin callers must
     * handle its absence.
     */
    @Multipart
    @POST("/business/businessReport/uploadReportFiles")
    suspend fun uploadTipOffs(@Part parts: List<MultipartBody.Part>?): Bean<List<NetImage>?>

    @GET("/business/businessUserBlacklist/userRelation")
    suspend fun userRelation(@Query("userId") userId: String): Bean<BlacklistApiModel>

    @POST("/business/businessHouseHelp/appInsert")
    suspend fun helpMeFindHouse(@Body body: Map<String, String?>): Bean<Any?>

    @POST("/business/businessHouseHelpSell/insert")
    suspend fun helpMeSellHouse(@Body body: Map<String, String?>): Bean<List<HouseAssets>>

    /**
     * contactOwner and helpMeContactOwner post the same body type to the same update path.
     */
    @POST("/business/businessOrderFindHouse/update")
    suspend fun contactOwner(@Body body: Map<String, String?>): Bean<Any?>

    @POST("/business/businessOrderFindHouse/update")
    suspend fun helpMeContactOwner(@Body body: Map<String, String?>): Bean<Any?>

    @POST("/business/businessOrderFindHouse/sureToCenter")
    suspend fun sureToCenter(@Body body: Map<String, String?>): Bean<Any?>

    /**
     * addBlackList requires a userId, while removeBlackList accepts null, in which case the query
     * parameter is dropped.
     */
    @GET("/business/businessUserBlacklist/addBlackList")
    suspend fun addBlackList(@Query("userId") userId: String): Bean<Any?>

    @GET("/business/businessUserBlacklist/removeBlackList")
    suspend fun removeBlackList(@Query("userId") userId: String?): Bean<Any?>

    @POST("/business/businessUserBlacklist/blackList")
    suspend fun getBlackList(@Body body: Map<String, Any?>): Bean<Paging<BlacklistApiModel>>

    /**
     * Posts a string map to an insert path and may get a Share back, which can be null.
     */
    @POST("/business/businessHouseShare/insert")
    suspend fun clickHouseShare(@Body map: Map<String, String?>): Bean<Share?>

    @GET("/business/share/shareHouse")
    suspend fun shareHouse(@Query("houseId") houseId: String): Bean<Share>

    /**
     * id is required, and a null relateInfo is left out of the URL.
     */
    @GET("/business/operationShareH5/shareStandardInfo")
    suspend fun shareStandardInfo(
        @Query("id") id: String,
        @Query("relateInfo") relateInfo: String?
    ): Bean<Share?>

    /**
     * getSocialUnReadNum and getBusinessUnReadNum send the same GET, so only the type value the
     * caller passes separates the two counts. The count itself may be null.
     */
    @GET("/business/businessNotice/unReadNum")
    suspend fun getSocialUnReadNum(@Query("type") type: String): Bean<Int?>

    /**
     * Likewise, getSocialList and getBusinessList share the ownerList path, and the body decides
     * which notices come back.
     */
    @POST("/business/businessNotice/ownerList")
    suspend fun getSocialList(@Body body: Map<String, Any?>): Bean<Paging<Notice>>

    @GET("/business/businessNotice/unReadNum")
    suspend fun getBusinessUnReadNum(@Query("type") type: String): Bean<Int?>

    @POST("/business/businessNotice/ownerList")
    suspend fun getBusinessList(@Body body: Map<String, Any?>): Bean<Paging<Notice>>

    @GET("/business/businessNotice/hasRead")
    suspend fun clickNotice(@Query("id") id: String): Bean<Any?>

    @GET("/business/businessNotice/hasReadFull")
    suspend fun hasReadFull(@Query("type") type: String): Bean<Any?>

    /**
     * The card number travels in the query, while fetchCouponUse takes a Long id that Retrofit
     * converts to text.
     */
    @GET("/business/operationCouponDetail/exchange")
    suspend fun fetchCouponExchange(@Query("cardNo") cardNo: String): Bean<CouponApiModel>

    @POST("/business/operationCouponDetail/list")
    suspend fun fetchCouponList(@Body body: Map<String, Int>): Bean<Paging<CouponApiModel>>

    @GET("/business/operationCouponDetail/use")
    suspend fun fetchCouponUse(@Query("id") id: Long): Bean<CouponApiModel>

    /**
     * like and unLike post the same string-map shape to two different paths.
     */
    @POST("/social/socialContentAssociated/addLike")
    suspend fun like(@Body body: Map<String, String?>): Bean<Any?>

    @POST("/social/socialContentAssociated/cancelLike")
    suspend fun unLike(@Body body: Map<String, String?>): Bean<Any?>

    /**
     * getBannerList and fetchValidList are identical requests under two names.
     */
    @POST("/business/operationAdvert/validList")
    suspend fun getBannerList(@Body body: Map<String, String?>): Bean<List<BannerInfo>>

    @POST("/business/operationAdvert/validList")
    suspend fun fetchValidList(@Body body: Map<String, String?>): Bean<List<BannerInfo>>

    /**
     * The payload is nullable, so a response may carry no popup at all.
     */
    @GET("/business/operationAdvert/homePopup")
    suspend fun getMainDialog(): Bean<BannerInfo?>

    @GET("/business/operationAdvert/search")
    suspend fun getSquareCategory(): Bean<List<BannerInfo>>

    @GET("/business/operationSignContract/list4Sign")
    suspend fun fetchContractList(): Bean<MutableList<ContractApiModel>>

    @GET("/business/operationSignContract/getSignFileUrl")
    suspend fun fetchESignFileUrl(@Query("flowId") flowId: String): Bean<String?>

    @POST("/business/contract/list")
    suspend fun fetchContracts(@Body body: Map<String, Int>): Bean<Paging<ContractApiModel>>

    /**
     * All three values go in the query string, and Retrofit URL-encodes each one, so a long
     * attachFile value lengthens the URL.
     */
    @GET("/business/sendEmail")
    suspend fun sendEmail(
        @Query("email") email: String,
        @Query("subject") subject: String,
        @Query("attachFile") attachFile: String
    ): Bean<ContractApiModel>

    /**
     * The Kotlin parameter contractId is sent under the key id, because the annotation value
     * rather than the parameter name sets the key. deleteQualification does the same with applyId.
     */
    @GET("/business/contract/getById")
    suspend fun getContract(@Query("id") contractId: String): Bean<ContractApiModel>

    @POST("/business/operationHouseAuth/viewSignFile")
    suspend fun viewSignFile(@Body map: Map<String, String?>): Bean<String?>

    @GET("/business/operationSignContract/getPart")
    suspend fun fetchContractPart(@Query("partId") partId: String): Bean<ContractApiModel>

    @POST("/business/businessPartnerTaskClue/insert")
    suspend fun submitPartnerTask(@Body map: Map<String, String?>): Bean<PartnerTask>

    @GET("/business/businessPartnerTaskClue/getQr")
    suspend fun getQr(): Bean<List<NetImage>>

    @GET("/business/businessPartnerTaskClue/getPartnerClueNum")
    suspend fun getPartnerClueNum(): Bean<List<PartnerId>>

    /**
     * getSubordinateList and getHistoryCommit both take a Map<String, Int> body and return a page
     * of PartnerTask.
     */
    @POST("/business/businessPartner/getSubordinateList")
    suspend fun getSubordinateList(@Body body: Map<String, Int>): Bean<Paging<PartnerTask>>

    @POST("/business/businessPartnerTaskClue/getHistoryCommit")
    suspend fun getHistoryCommit(@Body body: Map<String, Int>): Bean<Paging<PartnerTask>>

    @Multipart
    @POST("/business/businessPartnerTaskClue/uploadTaskCluePic")
    suspend fun uploadTaskCluePic(@Part parts: List<MultipartBody.Part>?): Bean<List<NetImage>?>

    @POST("/business/businessHouseOp/houseList")
    suspend fun houseList(@Body map: Map<String, Any?>): Bean<Paging<House>>

    @GET("/business/businessDeduction/getByUserId")
    suspend fun getDeduction(): Bean<List<Pay>?>

    @GET("/business/businessService328TradeBuy/getDetail")
    suspend fun fetch328ProgressDetail(@Query("buyId") buyId: String): Bean<Progress328ApiModel?>

    @POST("/business/businessIntention/appInsert")
    suspend fun purchaseTrade(@Body body: Map<String, Any?>): Bean<Any?>

    @POST("/business/operationHousePurchaseUser/update")
    suspend fun submitQualificationInfo(@Body body: Map<String, String?>): Bean<String?>

    /**
     * A null applyId is dropped from the query.
     */
    @GET("/business/operationHousePurchaseUser/info")
    suspend fun getQualificationInfo(@Query("applyId")applyId:String?): Bean<Qualification>

    /**
     * Unlike the other upload methods, this parts list is non-null, so Kotlin callers must always
     * pass one.
     */
    @Multipart
    @POST("/business/operationHousePurchaseApply/uploadSignForm")
    suspend fun uploadQualificationPhoto(@Part parts: List<MultipartBody.Part>): Bean<Any?>

    @POST("/business/operationHousePurchaseApply/list")
    suspend fun getQualificationList(@Body body: Map<String, Int>): Bean<Paging<Qualification>>

    @GET("/business/operationHousePurchaseApply/delete")
    suspend fun deleteQualification(@Query("id") applyId: String): Bean<Any?>

    @GET("/business/operationHousePurchaseHouse/info")
    suspend fun getFamilyInfo(@Query("applyId") applyId: String): Bean<Qualification>

    @GET("/business/operationHousePurchaseApply/getEmail")
    suspend fun getReceivingEmail(): Bean<Qualification>

    @POST("/business/operationHousePurchaseHouse/submit")
    suspend fun submitFamilyInfo(@Body body: Map<String, Any?>): Bean<Qualification>

    /**
     * A null id is omitted, while email is always sent.
     */
    @GET("/business/operationHousePurchaseApply/getForm")
    suspend fun sendToEmail(@Query("id") applyId:String?,@Query("email") email: String): Bean<Qualification>

    /**
     * The new-house calls use typed parameter classes instead of maps. fetchXinFangList and
     * searchXinFangList post the same XinFangParams but decode into different results.
     */
    @POST("/newHouse/newHouseInfo/appList")
    suspend fun fetchXinFangList(@Body body: XinFangParams): Bean<Paging<XinFang>>

    @POST("/newHouse/newHouseInfo/searchHouse")
    suspend fun searchXinFangList(@Body body: XinFangParams): Bean<XinFangSearch>

    /**
     * New-house ids are Long, and Retrofit writes them into the query as text.
     * fetchXinFangDetailH5 below takes the same id and returns a String instead.
     */
    @GET("/newHouse/newHouseInfo/appDetail")
    suspend fun fetchXinFangDetail(@Query("id") id: Long): Bean<XinFang>

    @GET("/newHouse/newHouseInfo/appProShow")
    suspend fun fetchXinFangDetailH5(@Query("id") id: Long): Bean<String?>

    /**
     * Decodes into the nested XinFang.LouDongDetail type and allows it to be absent.
     * fetchHuXingDetail uses the non-null XinFang.HuXingDetail.
     */
    @GET("/newHouse/newHouseBuildingDetail/listByNewHouseId")
    suspend fun fetchLouDongDetail(@Query("newHouseId") newHouseId: Long): Bean<XinFang.LouDongDetail?>

    @GET("/newHouse/newHouseDoorModel/doorDetail")
    suspend fun fetchHuXingDetail(@Query("id") id: Long): Bean<XinFang.HuXingDetail>

    /**
     * Returns the dynamics as one mutable list with no paging, even though the body type is
     * dedicated to this call.
     */
    @POST("/newHouse/newHouseDynamic/search")
    suspend fun fetchXinFangDongTaiList(@Body body: XinFangDongTaiParams): Bean<MutableList<XinFang.Dynamics>>

    @POST("/newHouse/newHousePurpose/insert")
    suspend fun submitXinFangForm(@Body body: XinFangFormParams): Bean<Any?>

    @GET("/business/businessQuestionTopic/list4Enable")
    suspend fun list4Enable(): Bean<List<QATopic>>

    /**
     * fetchQAList, fetchQAListForMy and searchQA share the body type and the Paging<Question>
     * result, differing only in path.
     */
    @POST("/business/businessCommunityQuestion/list")
    suspend fun fetchQAList(@Body body: Map<String, Any?>): Bean<Paging<Question>>

    @POST("/business/businessCommunityQuestion/list/my")
    suspend fun fetchQAListForMy(@Body body: Map<String, Any?>): Bean<Paging<Question>>

    @POST("/business/businessCommunityQuestion/searchQuestion")
    suspend fun searchQA(@Body body: Map<String, Any?>): Bean<Paging<Question>>

    @POST("/business/businessCommunityQuestion/update")
    suspend fun updateQA(@Body body: Map<String, String?>): Bean<Any?>

    @POST("/business/businessCommunityAnswer/like")
    suspend fun likeQA(@Body body: Map<String, Any?>): Bean<Any?>

    /**
     * Comments and replies follow one pattern: inserting posts a string map, and cancelling is a
     * GET that carries only an id.
     */
    @POST("/social/socialContentComment/insertComment")
    suspend fun commentContent(@Body body: Map<String, String?>): Bean<Any?>

    @GET("/social/socialContentComment/cancelComment")
    suspend fun deleteCommentContent(@Query("id") id: String): Bean<Any?>

    @GET("/social/socialContent/getContentDetail")
    suspend fun getCommentContentDetails(@Query("id") id: String): Bean<PostsApiModel?>

    @POST("/social/socialContentComment/commentList")
    suspend fun getCommentList(@Body body: Map<String, Any?>): Bean<Paging<CommentApiModel>>

    @POST("/social/socialCommentReply/replyList")
    suspend fun getReplyList(@Body body: Map<String, Any?>): Bean<Paging<CommentApiModel>>

    /**
     * The payload is nullable, so a lookup may return no comment.
     */
    @GET("/social/socialContentComment/commentDetail")
    suspend fun getCommentReplyDetails(@Query("commentId") commentId: String): Bean<CommentApiModel?>

    @POST("/social/socialCommentReply/insertReply")
    suspend fun commentReply(@Body body: Map<String, String?>): Bean<Any?>

    /**
     * Adding a remark returns String?, while deleting one sends the key commentId.
     */
    @POST("/business/businessHouseComment/addComment")
    suspend fun addBookingRemark(@Body body: Map<String, Any?>): Bean<String?>

    @GET("/business/businessHouseComment/deleteComment")
    suspend fun deleteBookingRemark(@Query("commentId") commentId: String): Bean<Any?>

    @GET("/social/socialCommentReply/cancelReply")
    suspend fun deleteCommentReply(@Query("id") id: String): Bean<Any?>

    @Multipart
    @POST("/business/businessHouseComment/uploadCommentFiles")
    suspend fun uploadBookingRemarkFile(@Part parts: List<MultipartBody.Part>?): Bean<List<NetImage>?>

    /**
     * Posts a string map but returns a page, so any paging values must be passed as strings.
     */
    @POST("/business/businessAssetsCheckHistory/buList")
    suspend fun get1228LogList(@Body body: Map<String, String?>): Bean<Paging<Log1228>>

    @GET("/business/businessAssets/getDetail")
    suspend fun retrieve1228(@Query("id") id: String): Bean<H1228>

    @POST("/business/businessAssets/updateAssets")
    suspend fun update1228(@Body body: Map<String, String?>): Bean<H1228>

    /**
     * create1228 and create1228Copy post identical body types to different paths, and both decode
     * into H1228.
     */
    @POST("/business/businessAssets/insert")
    suspend fun create1228(@Body body: Map<String, String?>): Bean<H1228>

    @POST("/business/businessAssets/sellOrRent")
    suspend fun create1228Copy(@Body body: Map<String, String?>): Bean<H1228>

    /**
     * Deletion is a GET that still decodes an H1228 payload.
     */
    @GET("/business/businessAssets/deleteById")
    suspend fun delete1228(@Query("id") id: String): Bean<H1228>

    /**
     * cancelSale and cancelRent both require id and reason as query values.
     */
    @GET("/business/businessAssets/cancelSell")
    suspend fun cancelSale(
        @Query("id") id: String,
        @Query("reason") reason: String
    ): Bean<Any?>

    @GET("/business/businessAssets/cancelRent")
    suspend fun cancelRent(
        @Query("id") id: String,
        @Query("reason") reason: String
    ): Bean<Any?>

    /**
     * A null id is dropped from the query, while pageNo and pageSize are always sent.
     */
    @GET("/business/businessAssets/myAssetsList")
    suspend fun get1228PropertyList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("id") id: String?
    ): Bean<Paging<H1228>>

    /**
     * has1228PropertyList and has1228BuyHouseCard return String? rather than a Boolean, so the
     * caller interprets the text.
     */
    @GET("/business/businessAssets/myAssetsCheck")
    suspend fun has1228PropertyList(): Bean<String?>

    @GET("/business/businessHouseChoiceCardBuy/alreadyHave")
    suspend fun has1228BuyHouseCard(): Bean<String?>

    /**
     * Two methods post to the same r-cache path with a list of maps as the body. This one allows
     * values of any type; getRCacheList below allows only String values.
     */
    @POST("/business/r-cache/getRCacheAllCodeSetInfo")
    suspend fun fetchRCacheAllCodeSetInfo(@Body body: List<Map<String, Any?>>): Bean<List<RCache>>

    @POST("/business/r-cache/getRCacheAllCodeSetInfo")
    suspend fun getRCacheList(@Body body: MutableList<Map<String, String>>): Bean<List<RCache>>

    @GET("/business/businessParameter/getByKey")
    suspend fun contactMe(@Query("primaryKey") primaryKey: String): Bean<String?>

    @POST("/business/businessUserIntention/insert")
    suspend fun saveHouseIntention(@Body body: Map<String, String?>): Bean<Any?>

    @GET("/business/businessServiceMall/nodeListInfo")
    suspend fun fetchAnXin328(): Bean<List<AnXin328ApiModel>?>

    /**
     * The number to cancel is passed as the middleNumber query value.
     */
    @GET("/business/businessPhoneInfo/cancelPhone")
    suspend fun deleteHouseOwnerPhone(@Query("middleNumber") middleNumber: String): Bean<Any?>

    @GET("/business/house/info/getValidPhone")
    suspend fun getHouseOwnerPhone(@Query("houseId") houseId: String): Bean<Phone>

    /**
     * File listings decode into pages of ContractApiModel. markFileRead then takes a single id.
     */
    @POST("/business/businessUserFile/list")
    suspend fun readMyFiles(@Body body: Map<String, String?>): Bean<Paging<ContractApiModel>>

    @GET("/business/businessUserFile/read")
    suspend fun markFileRead(@Query("id") id: String): Bean<Any?>

    @GET("/business/rentCompany/get")
    suspend fun getRentCompany(): Bean<Enterprise>

    /**
     * fetchDingPanHouseList pages the results, while fetchDingPanDialog returns at most one
     * nullable item.
     */
    @POST("/business/businessUserStaringMarketResult/list")
    suspend fun fetchDingPanHouseList(@Body body: Map<String, Any?>): Bean<Paging<DingPanItemApiModel>>

    @GET("/business/businessUserStaringMarketResult/alert")
    suspend fun fetchDingPanDialog(): Bean<DingPanItemApiModel?>

    @GET("/business/businessOfficialNotify/listMessage")
    suspend fun getNotifyList(): Bean<MutableList<Notice>>

    /**
     * The count comes back as a String, not a number.
     */
    @GET("/business/businessOfficialNotify/unhandledMessage")
    suspend fun getNotifyNum(): Bean<String>

    /**
     * getOfficialList pages notices with a Map<String, Int> body, while getNotifyList returns them
     * all as one list.
     */
    @POST("/business/businessOfficialNotify/listNotify")
    suspend fun getOfficialList(@Body body: Map<String, Int>): Bean<Paging<Notice>>

    /**
     * The payload is typed Any?, so no model is decoded for it.
     */
    @GET("/business/businessTradeBuy/getDetailByOrderId")
    suspend fun viewOrderProgress(@Query("orderId") orderId: String): Bean<Any?>

    /**
     * The body accepts values of any type, which needs the interface-level wildcard suppression
     * described for searchHouse.
     */
    @POST("/business/businessFeedback/insert")
    suspend fun feedback(@Body body: Map<String, Any?>): Bean<Any?>

}
