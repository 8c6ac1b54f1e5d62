/*
 * Wraps the injected Webservice for house features and turns its raw responses into results or
 * paging sources. One-shot calls are suspend functions whose work runs inside toResult. List
 * screens instead get an IntPagingSource whose loader takes pageNo and pageSize and sends one
 * request per page. Several loaders fill each House's houseTagList from its raw tag fields first,
 * so callers receive tags already parsed. The class keeps no state of its own; the only shared
 * mutable object is the FilterRequestBody passed to getHousePagingSource.
 */
package jetpack.aac.repository

import javax.inject.Inject
import jetpack.aac.remote_data_source.toBannerList
import jetpack.aac.remote_data_source.toHouseTagList
import jetpack.aac.remote_data_source.toHouseTagListByHouseDetail
import jetpack.aac.remote_data_source.toResult
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.HouseTag
import jetpack.aac.remote_data_source.retrofit.Webservice

class HouseRepository @Inject constructor(private val webservice: Webservice) {
    /**
     * 获取首页- Banner
     */
    suspend fun getBannerList(type: String = "040007") = webservice.toBannerList(type)

    /**
     * 获取筛选项的数据源
     */
    fun getCategoryList() = listOf("区域", "价格", "房型", "更多", "排序").map { CrowCodeInfo(infoCode = it, infoName = it) }

    /**
     * 查询房屋列表
     */
    fun getHousePagingSource(body: FilterRequestBody): IntPagingSource<House> = IntPagingSource { pageNo, pageSize ->
        // 需要去注入分页信息
        body.pageNo = pageNo
        // The same body object is rewritten on every page load, so the caller's FilterRequestBody
        // ends up holding the last requested page.
        body.pageSize = pageSize

        val response = webservice.getHouseList(body)
        // 将网络层的请求结果， 转换为分页所需要的数据结果就可以了（网速层 ---> 业务层）
        val result = if (response.code == 200) response.data?.list else null

        // 房屋数据的标签处理
        result?.data?.let { data ->
            data.forEach { rawData ->
                rawData.houseTagList = rawData.houseTagNames.toHouseTagList()
            }
        }
        // If the code is not 200 or the list is null, the non-null assertion throws a
        // NullPointerException out of the loader.
        result!!
    }

    /**
     * 查看房源详情
     */
    suspend fun getHouseDetail(houseId: String) = toResult {
        val result = webservice.getHouseDetails(houseId)
        // getOrNull turns a failed banner call into null, so the detail still loads without
        // banners.
        val bannerResult = webservice.toBannerList("040011").getOrNull()
        // This path parses tags with toHouseTagListByHouseDetail, while getHouseDetails uses
        // toHouseTagList on the same field.
        result.data?.houseDetail?.houseTagList = result.data?.houseDetail?.houseTagNames?.toHouseTagListByHouseDetail()
        result.data?.houseDetail?.bannerInfos = bannerResult
        // The slogan is the first banner's httpUrl; it stays null when banners failed or the list
        // is empty.
        result.data?.houseDetail?.sloganUrl = bannerResult?.firstOrNull()?.httpUrl
        result
    }

    /**
     * 根据一个小区id， 查看这个小区的住宅标
     */
    suspend fun getCommunityDetail(communityId: String) = toResult {
        webservice.getHouseDetailsCommunity(communityId)
    }

    /**
     * 房源收藏
     */
    suspend fun collect(houseId: String) = toResult {
        webservice.collect(houseId)
    }

    /**
     * 房源取消收藏
     */
    suspend fun unCollect(houseId: String) = toResult {
        webservice.unCollect(houseId)
    }

    /**
     * 房源分享
     */
    suspend fun share(houseId: String) = toResult {
        webservice.shareHouse(houseId)
    }

    suspend fun relateCheck(houseId: String) = toResult {
        webservice.relateCheck(houseId)
    }

    /**
     * 进入网络房源页增加埋点
     */
    suspend fun buryingPointFromNetworkHouse(houseId: String) = toResult {
        webservice.buryingPointFromNetworkHouse(houseId)
    }

    /**
     * 房源详情
     */
    suspend fun getHouseDetails(houseId: String) = toResult {
        val result = webservice.getHouseDetails(houseId)
        // The only post-processing is tag parsing; no banners or slogan are attached here.
        result.data?.houseDetail?.houseTagList = result.data?.houseDetail?.houseTagNames?.toHouseTagList()

        result
    }

    suspend fun clickHouseShare(houseId: String) = toResult {
        val houseIdParams = mapOf("houseId" to houseId)
        // The id is sent as a one-entry map under the key "houseId" rather than as a bare string.
        webservice.clickHouseShare(houseIdParams)
    }

    /**
     * 1 「我的收藏」的房屋数据分页创建
     * 2 「浏览历史」的房屋数据分页创建
     */
    fun createFavoritePagingSource(type: String = "121001"): IntPagingSource<House> = IntPagingSource { pageNo, pageSize ->
        val params = mutableMapOf("pageNo" to pageNo, "pageSize" to pageSize, "type" to type)
        val result = webservice.getCollectList(params)
        result.data?.data?.forEach { houseInfo ->
            houseInfo.type = type
            // For type "121002" tags are built from each tagList entry's title. Any other type
            // parses houseTagNames instead.
            houseInfo.houseTagList = if (type == "121002") {
                houseInfo.tagList?.map { tag ->
                    HouseTag(value = tag.title)
                }
            } else {
                houseInfo.houseTagNames.toHouseTagList()
            }
        }
        // 将网络层的请求结果， 转换为分页所需要的数据结果就可以了（网速层 ---> 业务层）
        result.data!!
    }

    /**
     * 浏览历史列表
     */
    suspend fun getBrowsedList() = toResult {
        val result = webservice.getBrowsedList()
        result.data?.let { browseHistories ->
            browseHistories.flatMap { it.list ?: emptyList() }.forEach {
                it.houseTagList = it.houseTagNames.toHouseTagList()
            }
        }
        result
    }

    /**
     * 清除浏览记录
     */
    suspend fun clearBrowsedList() = toResult {
        webservice.clearBrowsedList()
    }

    /**
     * 按状态查询的房屋数据分页创建
     */
    fun createStateHousePagingSource(state: String): IntPagingSource<House> = IntPagingSource { pageNo, pageSize ->
        val params = mutableMapOf("pageNo" to pageNo, "pageSize" to pageSize, "state" to state)
        val result = webservice.houseList(params)
        // A non-200 code makes response null, and the assertion below then throws.
        val response = if (result.code == 200) result.data else null
        response?.data?.forEach { houseInfo ->
            houseInfo.houseTagList = houseInfo.houseTagNames.toHouseTagList()
        }
        // 将网络层的请求结果， 转换为分页所需要的数据结果就可以了（网速层 ---> 业务层）
        response!!
    }
}
