/*
 * Wraps the house, community and browsing endpoints of Webservice for its callers. Each public
 * method either runs one request inside the base class's getResult block or, for paged lists,
 * hands a page loader to createPager and returns a Flow of PagingData. Several replies are changed
 * before they are handed back: each house's houseTagNames is turned into houseTagList through
 * toHouseTagList. Uploads go through private helpers that build the request, either a parameter
 * map for base info or a multipart body whose files are read concurrently in the scope that
 * getResult's block receives. The class declares no field besides the injected webservice, so its
 * calls need no set order.
 */
package jetpack.aac.repository.old

import com.obvitra.house.data.repository.old.Repository
import androidx.paging.PagingData
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.HouseExtBody
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toHouseTagList
import kotlinx.coroutines.flow.Flow
import jetpack.aac.remote_data_source.bean.Bean
import jetpack.aac.remote_data_source.bean.HouseAssets
import jetpack.aac.remote_data_source.bean.Paging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import javax.inject.Inject

/**
 * The same webservice is kept here for direct calls and is also passed to the Repository base
 * constructor.
 */
@Deprecated("")
class HouseRepository @Inject constructor(private val webservice: Webservice) : Repository(webservice) {

    fun uploadHouseImageList(
        houseId: String, type: String, detailType: String?, imagePaths: List<String>
    ) = getResult {
        // The getResult block's receiver is passed on as the CoroutineScope in which each file is
        // read, so the reads run as children of that block.
        uploadHouseImageListRequest(houseId, type, detailType, imagePaths,this)
    }

    fun deleteHouseImage(id: String) = getResult {
        webservice.deleteHouseImage(id)
    }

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
    ) = getResult {
        // Arguments are forwarded as they are; describe is sent under the key "evaluate" by the
        // helper.
        uploadHouseInfoRequest(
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

    fun commitHouseInfo(id: String) = getResult {
        webservice.commitHouseInfo(id)
    }

    fun getHouseInfo(id: String) = getResult {
        webservice.getHouseInfo(id)
    }

    fun getHouse(id: String) = getResult {
        webservice.getHouse(id)
    }

    fun getHouseExtInfo(houseId: String) = getResult {
        webservice.getHouseExtInfo(houseId)
    }

    fun getHouseImageList(
        houseId: String,
        type: String,
        detailType: String?
    ) = getResult {
        // detailType goes into the map even when it is null, whereas the multipart upload leaves
        // it out entirely.
        webservice.getHouseImageList(
            mapOf(
                "houseId" to houseId,
                "type" to type,
                "detailType" to detailType
            )
        )
    }

    fun getMyHouseList() = getResult {
        // apply returns the reply object itself after each house in it gets its tag list; a reply
        // with null data is returned untouched.
        webservice.getMyHouseList().apply {
            data?.onEach {
                it.houseTagList = it.houseTagNames.toHouseTagList()
            }
        }
    }

    fun deleteHouse(id: String) = getResult {
        webservice.deleteHouse(id)
    }

    fun getHouseProgress(houseId: String) = getResult {
        webservice.getHouseProgress(houseId)
    }

    fun viewSignFile(houseId: String) = getResult {
        webservice.viewSignFile(mapOf("houseId" to houseId))
    }

    fun contactMe(primaryKey: String) = getResult {
        webservice.contactMe(primaryKey)
    }

    fun helpMeSellHouse(consumerRemark: String) = getResult {
        webservice.helpMeSellHouse(mapOf("consumerRemark" to consumerRemark))
    }

    fun uploadHouseExtInfo(body: HouseExtBody) = getResult {
        webservice.uploadHouseExtInfo(body)
    }

    fun waitHousePublish() = getResult {
        webservice.waitHousePublish()
    }

    fun getHouseDetails(houseId: String) = getResult {
        webservice.getHouseDetails(houseId).apply {
            // If data or houseDetail is null the assignment is skipped; if only houseTagNames is
            // null, houseTagList is set to null.
            data?.houseDetail?.houseTagList = data?.houseDetail?.houseTagNames?.toHouseTagList()
        }
    }

    fun clickHouseShare(houseId: String) = getResult {
        webservice.clickHouseShare(mapOf("houseId" to houseId))
    }

    fun getHouseDetailsCommunity(communityId: String) = getResult {
        webservice.getHouseDetailsCommunity(communityId)
    }

    fun getDistrictList(cityId: String) = getResult {
        webservice.getDistrictList(mapOf("cityId" to cityId))
    }

    fun collect(houseId: String) = getResult {
        webservice.collect(houseId)
    }

    fun unCollect(houseId: String) = getResult {
        webservice.unCollect(houseId)
    }

    fun getBrowsedList() = getResult {
        val browsedList = webservice.getBrowsedList()
        // The reply is grouped, and flatMap only builds a temporary flat list of the same House
        // objects, so setting tags here changes the houses inside the reply's groups; a group with
        // a null list counts as empty.
        browsedList.data?.flatMap { it.list ?: emptyList() }?.onEach {
            it.houseTagList = it.houseTagNames.toHouseTagList()
        }
        // The original grouped reply is returned, not the flattened list.
        browsedList
    }

    fun getSearchList(cityId: String, searchName: String) = getResult {
        webservice.getSearchList(
            mapOf(
                "cityId" to cityId,
                "searchName" to searchName
            )
        )
    }

    fun clearBrowsedList() = getResult {
        webservice.clearBrowsedList()
    }

    /**
     * Sends the body to the same house-list endpoint as getHouseListNoPager, with whatever pageNo
     * and pageSize the body already holds.
     */
    fun getFilterCommunity(body: FilterRequestBody) = getResult {
        webservice.getHouseList(body)
    }

    fun getMapList(body: FilterRequestBody) = getResult {
        webservice.getMapList(body)
    }

    fun buryingPointFromNetworkHouse(id: String) = getResult {
        webservice.buryingPointFromNetworkHouse(id)
    }

    fun relateCheck(relateHouseId: String) = getResult {
        webservice.relateCheck(relateHouseId)
    }

    fun oneClickCollection(houseIds: String) = getResult {
        webservice.oneClickCollection(houseIds)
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
    ) = getResult {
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

    fun getCommunityDetails(id: String) = getResult {
        webservice.getCommunityDetails(id)
    }

    fun getCommunityHouseList(
        pageNo: Int, pageSize: Int, communityId: String, existsHouseId: String
    ) = getResult {
        webservice.getCommunityHouseList(
            mutableMapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
                "communityId" to communityId,
                "existsHouseId" to existsHouseId
            )
        ).apply {
            // forEach yields Unit, so the !! below throws a NullPointerException inside the block
            // whenever the reply's data or its inner data list is null.
            data?.data?.forEach {
                it.houseTagList = it.houseTagNames.toHouseTagList()
            }!!
        }
    }

    fun helpMeFindHouse(consumerHouseAddress: String, consumerRemark: String) = getResult {
        webservice.helpMeFindHouse(
            mapOf(
                "consumerHouseAddress" to consumerHouseAddress,
                "consumerRemark" to consumerRemark
            )
        )
    }

    fun getHouseListNoPager(body: FilterRequestBody) = getResult {
        webservice.getHouseList(body)
    }

    /**
     * The same body object is reused for every page, and filterHouseList overwrites its pageNo and
     * pageSize on each load, so after loading the caller's body holds the numbers of the last page
     * that was requested.
     */
    fun getHouseList(body: FilterRequestBody): Flow<PagingData<House>> =
        createPager { pageNo, pageSize ->
            filterHouseList(body, pageNo, pageSize, this)
        }

    fun getCommunityList(cityId: String, name: String): Flow<PagingData<Community>> =
        createPager { pageNo, pageSize ->
            webservice.getCommunityList(
                pageNo, pageSize, cityId, name
            ).data!!
        }

    /**
     * A non-200 code or null data makes the chain null, and the trailing !! then throws; otherwise
     * the page's houses get their tag lists before the page is returned.
     */
    fun houseList(state: String): Flow<PagingData<House>> = createPager { pageNo, pageSize ->
        webservice.houseList(
            mutableMapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
                "state" to state
            )
        )
            // only a response with code 200 yields a page
            .takeIf { it.code == 200 }
            ?.data
            ?.apply {
                data?.forEach {
                    it.houseTagList = it.houseTagNames.toHouseTagList()
                }
            }!!
    }

    /**
     * The house's base info; a new house (id null) is sent without an "id" key. The reply's data
     * is the house id.
     */
    private suspend fun uploadHouseInfoRequest(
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
        // Only the id key is removed when it is null; a null communityId, describe or
        // relateHouseId stays in the map as a key with a null value.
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
    private suspend fun uploadHouseImageListRequest(
        houseId: String,
        type: String,
        detailType: String?,
        imagePaths: List<String>,
        scope: CoroutineScope
    ): Bean<List<HouseAssets>> {
        // The text fields are added before any file part, so they come first in the multipart
        // body; with an empty imagePaths the request carries only these fields.
        val parts = mutableListOf<MultipartBody.Part>()
        parts.add(MultipartBody.Part.createFormData("houseId", houseId))
        parts.add(MultipartBody.Part.createFormData("type", type))
        detailType?.let { parts.add(MultipartBody.Part.createFormData("detailType", it)) }
        val mediaType = (if (type == "3") "video/*" else "image/*").toMediaTypeOrNull()
        // One async job per path on the IO dispatcher; awaitAll returns the parts in the order of
        // imagePaths, so three paths become three "files" parts in that same order.
        parts += imagePaths.map { path ->
            scope.async(Dispatchers.IO) {
                val file = File(path)
                // The whole file is read into memory; if any path cannot be read, awaitAll
                // rethrows the failure and the upload request is never sent.
                MultipartBody.Part.createFormData("files", file.name, file.readBytes().toRequestBody(mediaType))
            }
        }.awaitAll()
        return webservice.uploadHouseImageList(parts)
    }

    /**
     * One page of the filtered house list, with each house's tags filled from houseTagNames; a
     * reply other than 200 or without a list throws, which the pager shows as a load error.
     */
    private suspend fun filterHouseList(
        body: FilterRequestBody,
        pageNo: Int,
        pageSize: Int,
        scope: CoroutineScope
    ): Paging<House> {
        // This changes the caller's body object in place rather than a copy.
        body.pageNo = pageNo
        body.pageSize = pageSize
        val bean = webservice.getHouseList(body)
        if (bean.code != 200) throw Exception(bean.message)
        // The page returned is the inner list inside data, not data itself; a 200 reply with null
        // data or a null list reaches the throw.
        return bean.data?.list?.also { paging ->
            paging.data?.forEach { house -> house.houseTagList = house.houseTagNames.toHouseTagList() }
        } ?: throw NullPointerException("no house list")
    }
}
