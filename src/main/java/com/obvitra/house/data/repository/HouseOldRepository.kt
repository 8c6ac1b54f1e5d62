/*
 * Wraps the Webservice calls behind the house list, detail, favorite and browse-history screens,
 * turning each response into a Kotlin Result or an IntPagingSource. The suspend calls share one
 * pattern: code 200 gives success with the data, or a reflectively created empty instance when
 * data is null; any other code becomes a failure carrying the server message; a thrown exception
 * is caught into a failure. The paging factories put page and size into the request, fill each
 * house's houseTagList from its tag names, and throw NullPointerException when no list comes back.
 * No state is held apart from the injected service.
 */
package com.obvitra.house.data.repository

import jetpack.aac.remote_data_source.bean.BrowseHistory
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.HouseDetails
import jetpack.aac.remote_data_source.bean.HouseTag
import jetpack.aac.remote_data_source.bean.Share
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toBannerList
import jetpack.aac.remote_data_source.toHouseTagList
import jetpack.aac.remote_data_source.toHouseTagListByHouseDetail
import javax.inject.Inject

class HouseOldRepository @Inject constructor(private val webservice: Webservice) {
    @Suppress("unchecked_cast")
    companion object {
        /**
         * These type codes are the default for the favorite and browse-history calls, and
         * HOUSE_BUYER decides where createFavoritePagingSource reads tags from.
         */
        const val HOUSE_SELLER = "121001"//卖房人
        const val HOUSE_BUYER = "121002"//买房人
    }

    /** Banner 类型:选房页顶部banner 040007 */
    suspend fun getBannerList(type: String = "040007") = webservice.toBannerList(type)

    /**
     * 获取选房页分类数据，分类名称固定
     */
    fun getCategoryList() = listOf("区域", "价格", "房型", "更多", "排序").map { CrowCodeInfo(infoCode = it, infoName = it) }

    /**
     * 获取选房页房源列表; 接口失败或返回 null data 时抛出异常
     */
    fun getHousePagingSource(body: FilterRequestBody): IntPagingSource<House> = IntPagingSource { page, size ->
        body.pageNo = page
        // The same body object is reused for every page this source loads, so pageNo and pageSize
        // always hold the most recently requested page.
        body.pageSize = size
        val houseList = webservice.getHouseList(body).run {
            // A non-200 code discards whatever data came back, so the load ends in the
            // NullPointerException below.
            if (this.code == 200) data
            else null
        }?.list

        // Tags are filled in before the null check, so a returned list already has houseTagList
        // set on each house.
        houseList?.data?.forEach { house -> house.houseTagList = house.houseTagNames.toHouseTagList() }

        houseList ?: throw NullPointerException()//抛出NPE
    }

    /**
     * 获取选房页带广告房源列表; 接口失败或返回 null data 时抛出异常
     */
    fun getHousePagingSourceWithAd(body: FilterRequestBody): IntPagingSource<House> = IntPagingSource { page, size ->
        body.pageNo = page
        body.pageSize = size
        // Same flow as getHousePagingSource, but it reads from getHouseListWithAd.
        val houseList = webservice.getHouseListWithAd(body).run {
            if (this.code == 200) data
            else null
        }?.list

        houseList?.data?.forEach { house -> house.houseTagList = house.houseTagNames.toHouseTagList() }

        houseList ?: throw NullPointerException()//抛出NPE
    }

    /**
     * 获取房源详情，并附带楼书图 banner
     */
    suspend fun getHouseDetail(houseId: String): Result<HouseDetails> = try {
        val response = webservice.getHouseDetails(houseId)
        // getOrNull means a failed banner lookup leaves banners null instead of failing the whole
        // detail request.
        val banners = webservice.toBannerList("040011").getOrNull()//楼书图

        // The detail is enriched before the code is checked, but it is only returned on a 200
        // response.
        response.data?.houseDetail?.apply {
            houseTagList = houseTagNames?.toHouseTagListByHouseDetail()
            bannerInfos = banners
            // An empty or null banner list leaves sloganUrl null.
            sloganUrl = banners?.firstOrNull()?.httpUrl
        }
        if (response.code == 200) {
            // Class.newInstance needs an accessible no-arg constructor; otherwise it throws, and
            // the catch turns that into a failure.
            Result.success(response.data ?: HouseDetails::class.java.newInstance())
        } else {
            Result.failure(Exception(response.message))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * 获取小区房源详情
     */
    suspend fun getCommunityDetail(communityId: String): Result<Community> = try {
        val response = webservice.getHouseDetailsCommunity(communityId)
        if (response.code == 200) {
            Result.success(response.data ?: Community::class.java.newInstance())
        } else {
            Result.failure(Exception(response.message))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** 收藏 + 1 */
    suspend fun collect(houseId: String): Result<Any> = try {
        val response = webservice.collect(houseId)
        if (response.code == 200) {
            // Any::class.java maps to java.lang.Object, so a null body yields a plain Object.
            Result.success(response.data ?: Any::class.java.newInstance())
        } else {
            Result.failure(Exception(response.message))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** 取消收藏 -1 */
    suspend fun unCollect(houseId: String): Result<Any> = try {
        val response = webservice.unCollect(houseId)
        if (response.code == 200) {
            Result.success(response.data ?: Any::class.java.newInstance())
        } else {
            Result.failure(Exception(response.message))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** 点击房源分享 + 分享数 */
    suspend fun share(houseId: String): Result<Share> = try {
        val response = webservice.shareHouse(houseId)
        if (response.code == 200) {
            Result.success(response.data ?: Share::class.java.newInstance())
        } else {
            Result.failure(Exception(response.message))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** 判断电话号码是否转接 */
    suspend fun relateCheck(houseId: String): Result<String> = try {
        val response = webservice.relateCheck(houseId)
        if (response.code == 200) {
            Result.success(response.data ?: String::class.java.newInstance())
        } else {
            Result.failure(Exception(response.message))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** 互联网房源埋点 */
    suspend fun buryingPointFromNetworkHouse(houseId: String): Result<Any> = try {
        val response = webservice.buryingPointFromNetworkHouse(houseId)
        if (response.code == 200) {
            Result.success(response.data ?: Any::class.java.newInstance())
        } else {
            Result.failure(Exception(response.message))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * 获取房源详情
     *
     * 点击历史列表进入详情页接口
     */
    suspend fun getHouseDetails(houseId: String): Result<HouseDetails> = try {
        // Unlike getHouseDetail, this adds no banners and builds tags with toHouseTagList rather
        // than toHouseTagListByHouseDetail.
        val response = webservice.getHouseDetails(houseId)
        response.data?.houseDetail?.apply {
            //将逗号分隔字符串 (tag名) 转换为标签实体
            houseTagList = houseTagNames?.toHouseTagList()
        }

        if (response.code == 200) {
            Result.success(response.data ?: HouseDetails::class.java.newInstance())
        } else {
            Result.failure(Exception(response.message))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * 点击房源分享接口
     */
    suspend fun clickHouseShare(houseId: String): Result<Share> = try {
        // The id is sent inside a map under the "houseId" key, whereas share passes it directly to
        // shareHouse.
        val map = mapOf("houseId" to houseId)
        val response = webservice.clickHouseShare(map)

        if (response.code == 200) {
            Result.success(response.data ?: Share::class.java.newInstance())
        } else {
            Result.failure(Exception(response.message))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * 获取收藏/追踪列表，房源列表
     * type:121001: 卖房人
     * type:121002: 买房人
     */
    fun createFavoritePagingSource(type: String = HOUSE_SELLER) = IntPagingSource { page, size ->
        val reqMap = mutableMapOf<String, Any>("pageNo" to page, "pageSize" to size, "type" to type)

        // No code check is made here, so data is used whenever it is non-null, whatever the
        // response code.
        val pagedList = webservice.getCollectList(reqMap).data?.apply {
            this.data?.forEach {
                // Each item records the list type it was loaded under.
                it.type = type
                // With type "121002", the tags come from the titles in tagList; any other type,
                // including the default "121001", converts houseTagNames instead.
                it.houseTagList = if (type == HOUSE_BUYER) {
                    it.tagList?.map { tag -> HouseTag(title = tag.title) }
                } else {
                    //将逗号分隔字符串转换为标签实体
                    it.houseTagNames.toHouseTagList()
                }
            }

        }
        // A null data field ends the page load with this exception.
        pagedList ?: throw NullPointerException()//抛出NPE
    }

    /**
     * 浏览历史
     *
     * type:121001: 卖房人
     * type:121002: 买房人
     */
    suspend fun getBrowsedList(type: String = HOUSE_SELLER): Result<List<BrowseHistory>> = try {
        val response = webservice.getBrowsedList(type)

        // The data is cast to a list of BrowseHistory groups and their inner lists are flattened;
        // a group with a null list adds nothing. The flattened items are the same objects held in
        // response.data, so the tags set below show up in the returned groups.
        val browsedHouse = (response.data as List<BrowseHistory>?)?.flatMap { browse ->
            browse.list ?: emptyList()
        }

        browsedHouse?.forEach { house ->
            //将逗号分隔字符串转换为标签实体
            house.houseTagList = house.houseTagNames.toHouseTagList()
        }

        if (response.code == 200) {
            // On success with null data, the result is an empty list rather than a failure.
            Result.success(response.data ?: emptyList())
        } else {
            Result.failure(Exception(response.message))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * 清除浏览历史
     *
     * type:121001: 卖房人
     * type:121002: 买房人
     */
    suspend fun clearBrowsedList(type: String = HOUSE_SELLER): Result<Any> = try {
        val response = webservice.clearBrowsedList(type)
        if (response.code == 200) {
            Result.success(response.data ?: Any::class.java.newInstance())
        } else {
            Result.failure(Exception(response.message))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * 按状态获取房源列表
     */
    fun createStateHousePagingSource(state: String) = IntPagingSource { page, size ->
        val reqMap = mutableMapOf<String, Any>("pageNo" to page, "pageSize" to size, "state" to state)

        // The state value is sent as a request field next to the paging values; a non-200 code
        // discards the data, as in the other list sources.
        val pagedList =  webservice.houseList(reqMap).run {
            if (this.code == 200) data
            else null
        }?.apply {
            this.data?.forEach { it.houseTagList = it.houseTagNames.toHouseTagList() }
        }

        // Reached when the code is not 200 or the data is null.
        pagedList ?: throw NullPointerException()//抛出NPE
    }
}
