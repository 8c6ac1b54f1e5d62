/*
 * Gives callers house, community, browsing-history and favourite operations against Webservice.
 * Each public method wraps one Webservice call either in getResult, returning LiveData of a
 * Result, or in createPager, returning a Flow of PagingData. Several responses are changed in
 * place before they are handed back, filling each house's houseTagList from houseTagNames with
 * toHouseTagList. Uploads and the filtered paged list go through private suspend helpers, which
 * receive the getResult or createPager block's receiver as their scope. The only state the class
 * holds is the webservice, though houseListPager writes page numbers into the FilterRequestBody
 * its caller passed in.
 */
package com.obvitra.house.data.repository.old

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import jetpack.aac.remote_data_source.bean.BrowseHistory
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.District
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.HouseAssets
import jetpack.aac.remote_data_source.bean.HouseCenter
import jetpack.aac.remote_data_source.bean.HouseDetails
import jetpack.aac.remote_data_source.bean.HouseExtBody
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.bean.Share
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toHouseTagList
import jetpack.aac.remote_data_source.bean.Bean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/**
 * Extends Repository, handing it the same Webservice, and takes getResult and createPager from it;
 * the blocks given to getResult run with a CoroutineScope receiver, passed on as this.
 */
@Deprecated("")
class HouseRepository @Inject constructor(private val webservice: Webservice) :
    Repository(webservice) {

    /**
     * Hands every field unchanged to uploadHouseInfoBlock; only id is dropped when null, so a null
     * communityId, describe or relateHouseId stays in the request map as a null entry.
     */
    fun uploadHouseInfo(
        id: String?,
        price: String,
        cityCode: String,
        cityName: String,
        countyCode: String,
        streetId: String,
        communityId: String?,
        communityName: String,
        describe: String?,
        relateHouseId: String?
    ): LiveData<Result<String?>> {
        return getResult {
            uploadHouseInfoBlock(
                id,
                price,
                cityCode,
                cityName,
                countyCode,
                streetId,
                communityId,
                communityName,
                describe,
                relateHouseId,
                this
            )
        }
    }

    /**
     * Null entries in imagePaths are skipped by the helper, so a list holding only nulls still
     * sends houseId and type with no files part.
     */
    fun uploadHouseImageList(
        houseId: String,
        type: String,
        detailType: String?,
        imagePaths: List<String?>
    ): LiveData<Result<List<HouseAssets>?>> {
        return getResult {
            uploadHouseImageListBlock(
                houseId, type, detailType, imagePaths, this
            )
        }
    }

    fun deleteHouseImage(id: String): LiveData<Result<Any?>> {
        return getResult {
            webservice.deleteHouseImage(id)
        }
    }

    fun commitHouseInfo(id: String): LiveData<Result<Any?>> {
        return getResult {
            webservice.commitHouseInfo(id)
        }
    }

    fun getHouseInfo(id: String): LiveData<Result<House?>> {
        return getResult {
            webservice.getHouseInfo(id)
        }
    }

    fun getHouse(id: String): LiveData<Result<House?>> {
        return getResult {
            webservice.getHouse(id)
        }
    }

    fun getHouseExtInfo(houseId: String): LiveData<Result<House?>> {
        return getResult {
            webservice.getHouseExtInfo(houseId)
        }
    }

    fun getHouseImageList(
        houseId: String,
        type: String,
        detailType: String?
    ): LiveData<Result<List<HouseAssets>?>> {
        // Unlike the multipart upload, a null detailType is not removed here; it stays in the
        // query map as a null value.
        return getResult {
            webservice.getHouseImageList(
                mapOf(
                    "houseId" to houseId,
                    "type" to type,
                    "detailType" to detailType
                )
            )
        }
    }

    fun getMyHouseList(): LiveData<Result<List<House>?>> {
        return getResult {
            // also changes the reply in place before getResult receives it, so callers get houses
            // whose houseTagList is already built; a null data list is left as it is.
            webservice.getMyHouseList().also {
                it.data?.forEach { house ->
                    house.houseTagList = house.houseTagNames.toHouseTagList()
                }
            }
        }
    }

    fun deleteHouse(id: String): LiveData<Result<Any?>> {
        return getResult {
            webservice.deleteHouse(id)
        }
    }

    fun getHouseProgress(houseId: String): LiveData<Result<House?>> {
        return getResult {
            webservice.getHouseProgress(houseId)
        }
    }

    fun viewSignFile(houseId: String): LiveData<Result<String?>> {
        return getResult {
            webservice.viewSignFile(
                mapOf(
                    "houseId" to houseId
                )
            )
        }
    }

    fun contactMe(primaryKey: String): LiveData<Result<String?>> {
        return getResult {
            webservice.contactMe(primaryKey)
        }
    }

    fun helpMeSellHouse(consumerRemark: String): LiveData<Result<List<HouseAssets>?>> {
        return getResult {
            webservice.helpMeSellHouse(
                mapOf(
                    "consumerRemark" to consumerRemark
                )
            )
        }
    }

    fun uploadHouseExtInfo(body: HouseExtBody): LiveData<Result<Any?>> {
        return getResult {
            webservice.uploadHouseExtInfo(body)
        }
    }

    fun waitHousePublish(): LiveData<Result<String?>> {
        return getResult {
            webservice.waitHousePublish()
        }
    }

    fun getHouseDetails(houseId: String): LiveData<Result<HouseDetails?>> {
        return getResult {
            // Tags are built only when both data and houseDetail are non-null; the inner
            // bean.data?.houseDetail reads the same object that let already holds.
            webservice.getHouseDetails(houseId).also { bean ->
                bean.data?.houseDetail?.let { houseDetail ->
                    houseDetail.houseTagList = bean.data?.houseDetail?.houseTagNames?.toHouseTagList()
                }
            }
        }
    }

    fun clickHouseShare(houseId: String):  LiveData<Result<Share?>> {
        return getResult {
            webservice.clickHouseShare(mapOf("houseId" to houseId))
        }
    }

    fun getHouseDetailsCommunity(communityId: String): LiveData<Result<Community?>> {
        return getResult {
            webservice.getHouseDetailsCommunity(communityId)
        }
    }

    fun getDistrictList(cityId: String): LiveData<Result<MutableList<District>?>> {
        return getResult {
            webservice.getDistrictList(mapOf("cityId" to cityId))
        }
    }

    fun collect(houseId: String): LiveData<Result<Any?>> {
        return getResult {
            webservice.collect(houseId)
        }
    }

    fun unCollect(houseId: String): LiveData<Result<Any?>> {
        return getResult {
            webservice.unCollect(houseId)
        }
    }

    fun getBrowsedList(): LiveData<Result<MutableList<BrowseHistory>?>> {
        return getResult {
            // The history comes as groups, each with an optional list; a null list counts as empty
            // before flattening, so groups of 2 and null houses tag 2 houses. clearBrowsedList
            // sends this same fixed argument.
            webservice.getBrowsedList("121001").also { bean ->
                bean.data?.map { it.list ?: emptyList() }?.flatten()?.forEach {
                    it.houseTagList = it.houseTagNames.toHouseTagList()
                }
            }
        }
    }

    fun getSearchList(cityId: String, searchName: String): LiveData<Result<List<Community>?>> {
        return getResult {
            webservice.getSearchList(mapOf("cityId" to cityId, "searchName" to searchName))
        }
    }

    fun clearBrowsedList(): LiveData<Result<Any?>> {
        return getResult {
            webservice.clearBrowsedList("121001")
        }
    }

    /**
     * Calls the same endpoint as getHouseListNoPager and returns the whole HouseCenter without
     * building tags, unlike houseListPager, which tags each house on the page.
     */
    fun getFilterCommunity(body: FilterRequestBody): LiveData<Result<HouseCenter?>> {
        return getResult {
            webservice.getHouseList(body)
        }
    }

    fun getMapList(body: FilterRequestBody): LiveData<Result<List<House>?>> {
        return getResult {
            webservice.getMapList(body)
        }
    }

    fun buryingPointFromNetworkHouse(id: String): LiveData<Result<Any?>> {
        return getResult {
            webservice.buryingPointFromNetworkHouse(id)
        }
    }

    fun relateCheck(relateHouseId: String): LiveData<Result<String?>> {
        return getResult {
            webservice.relateCheck(relateHouseId)
        }
    }

    fun oneClickCollection(houseIds: String): LiveData<Result<Any?>> {
        return getResult {
            webservice.oneClickCollection(houseIds)
        }
    }

    fun saveHouseIntention(
        userId: String,
        deviceToken: String,
        intentService: String,
        purposeCode: String,
        intentAreaCode: String,
        intentAreaDistrictCode: String,
        budgetCode: String,
        bedroomCountCode: String
    ): LiveData<Result<Any?>> {
        return getResult {
            webservice.saveHouseIntention(
                mapOf(
                    "userId" to userId,
                    "deviceToken" to deviceToken,
                    "intentService" to intentService,
                    "purposeCode" to purposeCode,
                    "intentAreaCode" to intentAreaCode,
                    "intentAreaDistrictCode" to intentAreaDistrictCode,
                    "budgetCode" to budgetCode,
                    "bedroomCountCode" to bedroomCountCode
                )
            )
        }
    }

    fun getCommunityDetails(id: String): LiveData<Result<Community?>> {
        return getResult {
            webservice.getCommunityDetails(id)
        }
    }

    fun getCommunityHouseList(
        pageNo: Int,
        pageSize: Int,
        communityId: String,
        existsHouseId: String
    ): LiveData<Result<Paging<House>?>> {
        // The map mixes Int and String values, so pageNo and pageSize go out as numbers next to
        // the string ids; each house on the returned page gets its tags built.
        return getResult {
            webservice.getCommunityHouseList(
                mutableMapOf(
                    "pageNo" to pageNo,
                    "pageSize" to pageSize,
                    "communityId" to communityId,
                    "existsHouseId" to existsHouseId
                )
            ).also { bean ->
                bean.data?.data?.forEach { house ->
                    house.houseTagList = house.houseTagNames.toHouseTagList()
                }!!
            }
        }
    }

    fun helpMeFindHouse(
        consumerHouseAddress: String,
        consumerRemark: String
    ): LiveData<Result<Any?>> {
        return getResult {
            webservice.helpMeFindHouse(
                mapOf(
                    "consumerHouseAddress" to consumerHouseAddress,
                    "consumerRemark" to consumerRemark
                )
            )
        }
    }

    fun getHouseListNoPager(body: FilterRequestBody): LiveData<Result<HouseCenter?>> {
        return getResult {
            webservice.getHouseList(body)
        }
    }

    /**
     * Each page load runs houseListPager on the same body object, with createPager supplying
     * pageNo and pageSize and this passed on as the scope.
     */
    fun getHouseList(body: FilterRequestBody): Flow<PagingData<House>> {
        return createPager { pageNo, pageSize -> houseListPager(body, pageNo, pageSize, this) }
    }

    fun getCommunityList(cityId: String, name: String): Flow<PagingData<Community>> {
        // The !! throws a NullPointerException when the response has no data.
        return createPager { pageNo, pageSize ->
            webservice.getCommunityList(
                pageNo = pageNo,
                pageSize = pageSize,
                cityId = cityId,
                name = name
            ).data!!
        }
    }

    fun houseList(state: String): Flow<PagingData<House>> {
        // takeIf turns any code other than 200 into null, so both a failed reply and a 200 reply
        // without data end at the !! and throw a NullPointerException for that page load;
        // otherwise every house on the page gets its tags built.
        return createPager { pageNo, pageSize ->
            webservice.houseList(
                mutableMapOf(
                    "pageNo" to pageNo,
                    "pageSize" to pageSize,
                    "state" to state
                )
            ).takeIf { it.code == 200 }?.data?.also { paging ->
                paging.data?.forEach { house ->
                    house.houseTagList = house.houseTagNames.toHouseTagList()
                }
            }!!
        }
    }


    /**
     * The house's base info; a new house (id null) is sent without an "id" key. The reply's data
     * is the house id.
     */
    private suspend fun uploadHouseInfoBlock(
        id: String?,
        price: String,
        cityCode: String,
        cityName: String,
        countyCode: String,
        streetId: String,
        communityId: String?,
        communityName: String,
        describe: String?,
        relateHouseId: String?,
        scope: CoroutineScope
    ): Bean<String> {
        // The describe argument is sent under the key "evaluate", not "describe".
        val params = mutableMapOf(
            "id" to id,
            "price" to price,
            "cityCode" to cityCode,
            "cityName" to cityName,
            "countyCode" to countyCode,
            "streetId" to streetId,
            "communityId" to communityId,
            "communityName" to communityName,
            "evaluate" to describe,
            "relateHouseId" to relateHouseId,
        )
        if (id == null) params.remove("id")
        return webservice.uploadHouseInfo(params)
    }

    /**
     * One multipart request: houseId, type, detailType (left out when null) and every file under
     * "files"; the files are read in parallel in the block's scope. Type "3" is video, anything
     * else images.
     */
    private suspend fun uploadHouseImageListBlock(
        houseId: String,
        type: String,
        detailType: String?,
        imagePaths: List<String?>,
        scope: CoroutineScope
    ): Bean<List<HouseAssets>> {
        // Parts go out in a fixed order: houseId, type, then detailType when present, then one
        // "files" part per non-null path.
        val parts = mutableListOf<MultipartBody.Part>()
        parts.add(MultipartBody.Part.createFormData("houseId", houseId))
        parts.add(MultipartBody.Part.createFormData("type", type))
        detailType?.let { parts.add(MultipartBody.Part.createFormData("detailType", it)) }
        val mediaType = (if (type == "3") "video/*" else "image/*").toMediaTypeOrNull()
        // awaitAll returns results in the order of imagePaths, whichever read finishes first, so
        // the files parts keep the caller's order; if any read throws, awaitAll rethrows and no
        // request is sent.
        parts += imagePaths.filterNotNull().map { path ->
            scope.async(Dispatchers.IO) {
                val file = File(path)
                MultipartBody.Part.createFormData("files", file.name, file.readBytes().toRequestBody(mediaType))
            }
        }.awaitAll()
        return webservice.uploadHouseImageList(parts)
    }

    /**
     * One page of the filtered house list, with each house's tags filled from houseTagNames; a
     * reply other than 200 or without a list throws, which the pager shows as a load error.
     */
    private suspend fun houseListPager(
        body: FilterRequestBody,
        pageNo: Int,
        pageSize: Int,
        scope: CoroutineScope
    ): Paging<House> {
        // The caller's body object is changed here, and since every page reuses it, it keeps the
        // pageNo and pageSize of the last page loaded.
        body.pageNo = pageNo
        body.pageSize = pageSize
        val bean = webservice.getHouseList(body)
        // The reply's message becomes the text of the thrown exception.
        if (bean.code != 200) throw Exception(bean.message)
        // The page sits at data.list, a Paging whose own data field holds the houses; a page whose
        // data field is null is returned with no tags built.
        return bean.data?.list?.also { paging ->
            paging.data?.forEach { house -> house.houseTagList = house.houseTagNames.toHouseTagList() }
        } ?: throw NullPointerException("no house list")
    }
}
