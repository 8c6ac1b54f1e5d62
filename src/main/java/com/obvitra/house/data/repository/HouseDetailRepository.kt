/*
 * Wraps calls on an injected Webservice into Kotlin Result values for house detail, community,
 * listing, favourite and tracking requests. Most methods call one endpoint, treat response code
 * 200 as success and any other code as a failure built from the server message, and catch any
 * Exception into a failure instead of letting it propagate. On a 200 reply with null data, a fresh
 * instance made by reflection is returned. House results get their tag lists built from tag name
 * fields before being returned.
 */
package com.obvitra.house.data.repository

import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.HouseDetails
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toBannerList
import jetpack.aac.remote_data_source.toHouseTagList
import jetpack.aac.remote_data_source.toHouseTagListByHouseDetail

class HouseDetailRepository @Inject constructor(private val webservice: Webservice) {

  suspend fun fetchHouseDetail(houseId: String): Result<HouseDetails> {
    return try {
      val bean = webservice.getHouseDetails(houseId)
      // Tags are attached before the code check, so this runs on any reply; if data or houseDetail
      // is null, the chain stops and nothing is set.
      bean.data?.houseDetail
        ?.let {
          it.houseTagList =
            bean.data?.houseDetail?.houseTagNames?.let { toHouseTagListByHouseDetail(it) }
        }
      when (bean.code) {
        // A missing payload is replaced by an empty instance
        200 -> Result.success(
          bean.data ?: HouseDetails::class.java.newInstance()
        )
        else -> Result.failure(Exception(bean.message))
      }
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  /**
   * Unlike the other methods, this one has no try or code check here, because the toBannerList
   * extension on Webservice already produces the Result; callers that omit type get the default
   * code.
   */
  suspend fun getBannerList(type: String = "040011"): Result<List<BannerInfo>> =
    webservice.toBannerList(type);

  suspend fun fetchCommunityDetail(communityId: String): Result<Community> {
    return try {
      val bean = webservice.getHouseDetailsCommunity(communityId)
      when (bean.code) {
        200 -> Result.success(
          bean.data ?: Community::class.java.newInstance()
        )
        else -> Result.failure(Exception(bean.message))
      }
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  suspend fun fetchHouseListForCommunity(
    pageNo: Int,
    pageSize: Int,
    communityId: String,
    existsHouseId: String
  ): Result<Paging<House>> {
    return try {
      // The map keys are the request parameter names; for example, page 1 of 10 for community "c1"
      // excluding house "h9" sends pageNo=1, pageSize=10, communityId=c1 and existsHouseId=h9.
      val map = mutableMapOf<String, Any>()
      map["pageNo"] = pageNo
      map["pageSize"] = pageSize
      map["communityId"] = communityId
      map["existsHouseId"] = existsHouseId
      val bean = webservice.getCommunityHouseList(
        map
      )
      // If the page or its inner list is null, the !! throws here, before the code check, and the
      // catch below returns that exception as a failure.
      bean.data!!.data!!.forEach { it.houseTagList = it.houseTagNames.toHouseTagList() }
      when (bean.code) {
        200 -> Result.success(
          bean.data ?: Paging::class.java.newInstance() as Paging<House>
        )
        else -> Result.failure(Exception(bean.message))
      }
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  suspend fun fetchHouseListForRecommend(
    pageNo: Int,
    pageSize: Int,
    communityId: String,
    existsHouseId: String
  ): Result<Paging<House>> {
    return try {
      val map = mutableMapOf<String, Any>()
      map["pageNo"] = pageNo
      map["pageSize"] = pageSize
      map["communityId"] = communityId
      map["existsHouseId"] = existsHouseId
      // Sends the same four parameters as fetchHouseListForCommunity, but to the recommendation
      // endpoint.
      val bean = webservice.fetchRecommendHouseList(
        map
      )
      // Same tag mapping and null handling as the community list, applied to every house on the
      // page.
      bean.data!!.data!!.forEach { it.houseTagList = it.houseTagNames.toHouseTagList() }
      when (bean.code) {
        200 -> Result.success(
          bean.data ?: Paging::class.java.newInstance() as Paging<House>
        )
        else -> Result.failure(Exception(bean.message))
      }
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  /**
   * The success value is the raw data or a plain Any instance, so callers can only tell success
   * from failure by the Result itself.
   */
  suspend fun collect(houseId: String): Result<Any> {
    return try {
      val bean = webservice.collect(houseId)
      when (bean.code) {
        200 -> Result.success(
          bean.data ?: Any::class.java.newInstance()
        )
        else -> Result.failure(Exception(bean.message))
      }
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  /**
   * Mirrors collect with the same code and exception handling, calling the unCollect endpoint.
   */
  suspend fun unCollect(houseId: String): Result<Any> {
    return try {
      val bean = webservice.unCollect(houseId)
      when (bean.code) {
        200 -> Result.success(
          bean.data ?: Any::class.java.newInstance()
        )
        else -> Result.failure(Exception(bean.message))
      }
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  suspend fun relateCheck(houseId: String): Result<String> {
    return try {
      val bean = webservice.relateCheck(houseId)
      when (bean.code) {
        200 -> Result.success(
          bean.data ?: String::class.java.newInstance()
        )
        else -> Result.failure(Exception(bean.message))
      }
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  /**
   * Uses the same 200-or-failure pattern as collect, and returns the raw data on success.
   */
  suspend fun buryingPointFromNetworkHouse(houseId: String): Result<Any> {
    return try {
      val bean = webservice.buryingPointFromNetworkHouse(houseId)
      when (bean.code) {
        200 -> Result.success(
          bean.data ?: Any::class.java.newInstance()
        )
        else -> Result.failure(Exception(bean.message))
      }
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

}
