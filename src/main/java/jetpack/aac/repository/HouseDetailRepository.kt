/*
 * Wraps house-related Webservice calls as suspend functions, each body run inside toResult. The
 * detail fetch makes two requests in turn, then writes banner and tag data into the returned house
 * detail. The two list fetches build the same paging map and fill each item's houseTagList from
 * its houseTagNames. The remaining methods pass one id straight through.
 */
package jetpack.aac.repository

import javax.inject.Inject

import jetpack.aac.remote_data_source.toBannerList
import jetpack.aac.remote_data_source.toHouseTagList
import jetpack.aac.remote_data_source.toHouseTagListByHouseDetail
import jetpack.aac.remote_data_source.toResult
import jetpack.aac.remote_data_source.retrofit.Webservice

class HouseDetailRepository @Inject constructor(private val webservice: Webservice) {
    suspend fun fetchHouseDetail(houseId: String) = toResult {
        val result = webservice.getHouseDetails(houseId)
        // getOrNull turns a failed banner request into a null list, so the detail is still
        // returned, without banners.
        val list = webservice.toBannerList("040011").getOrNull()
        //给houseDetail增加一个houseTagList
        result.data?.houseDetail?.apply {
            houseTagList = houseTagNames?.toHouseTagListByHouseDetail()
            bannerInfos = list
            // The slogan comes from the first banner only; a null or empty list leaves sloganUrl
            // null.
            sloganUrl = list?.firstOrNull()?.httpUrl
        }
        result
    }

    suspend fun fetchCommunityDetail(communityId: String) = toResult {
        webservice.getHouseDetailsCommunity(communityId)
    }

    suspend fun fetchHouseListForCommunity(
        pageNo: Int, pageSize: Int, communityId: String?, existsHouseId: String?
    ) = toResult {
        // A null communityId or existsHouseId is still stored, as a null value under its key.
        val map: MutableMap<String, Any?> = mutableMapOf()
        map.apply {
            this["pageNo"] = pageNo
            this["pageSize"] = pageSize
            this["communityId"] = communityId
            this["existsHouseId"] = existsHouseId
        }
        // apply hands back the response itself after tags are filled in place on each item.
        webservice.getCommunityHouseList(map).apply {
            data?.data?.forEach {
                it.houseTagList = it.houseTagNames.toHouseTagList()
            }
        }
    }


    suspend fun fetchHouseListForRecommend(
        pageNo: Int, pageSize: Int, communityId: String?, existsHouseId: String?
    ) = toResult {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map.apply {
            this["pageNo"] = pageNo
            this["pageSize"] = pageSize
            this["communityId"] = communityId
            this["existsHouseId"] = existsHouseId
        }
        // Same tag filling as the community list, applied to the recommend response.
        webservice.fetchRecommendHouseList(map).apply {
            data?.data?.forEach {
                it.houseTagList = it.houseTagNames.toHouseTagList()
            }
        }
    }

    /**
     * collect, unCollect, share, relateCheck and the burying point call each forward houseId
     * unchanged.
     */
    suspend fun collect(houseId: String) = toResult {
        webservice.collect(houseId)
    }

    suspend fun unCollect(houseId: String) = toResult {
        webservice.unCollect(houseId)
    }

    suspend fun share(houseId: String) = toResult {
        webservice.shareHouse(houseId)
    }

    suspend fun relateCheck(houseId: String) = toResult {
        webservice.relateCheck(houseId)
    }

    suspend fun buryingPointFromNetworkHouse(houseId: String) = toResult {
        webservice.buryingPointFromNetworkHouse(houseId)
    }
}
