/*
 * Builds and holds the state for a house detail screen. On creation it first loads the house
 * details, then uses the community id they return to fetch the banner list, community info and two
 * house lists at the same time, and maps all of the results into one immutable HouseDetailUiState
 * published through a StateFlow. The favourite flag lives in its own flow that server calls
 * toggle, and share data is fetched in parallel into a plain property. The origin argument
 * switches the labels, the base info rows and the share page URL between two variants.
 */
package com.obvitra.house.ui.house.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.obvitra.house.data.repository.HouseDetailRepository
import com.obvitra.house.data.repository.ShareRepository
import com.obvitra.house.data.repository.old.UserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.DecimalFormat
import javax.inject.Inject
import jetpack.aac.remote_data_source.getH5BaseUrl
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.HDBanner
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.HouseDetails
import kotlin.math.pow
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HouseDetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    internal val repository: HouseDetailRepository,
    private val shareRepository: ShareRepository,
) : ViewModel() {

    /**
     * selectedIndex defaults to -1 here, but toHDMediaUiState always sets it to 0, even when list
     * is empty, so callers that index into list must check its size.
     */
    data class HDMediaUiState(
        val selectedIndex: Int = -1,
        // 标题、显示图、图片或视频地址
        val list: List<Triple<String, String, String>> = emptyList(),
        val groupList: List<String> = emptyList(),
        val sobotGoodsImgUrl: String? = null,
    )

    data class HDOverviewUiState(
        val title: String = "",
        val tagList: List<String> = emptyList(),
        val viewNum: String = "",
        val list: List<Pair<String, String>> = emptyList(),
    )

    data class HDCommunityUiState(
        val communityId: String = "",
        val communityName: String = "",
        val list: List<Pair<String, String>> = emptyList(),
        val propertyId: String = "",
        val cover: String = "",
        val popularity: String = "",
        val sobotGoodsImgUrl: String? = null,
    )

    /**
     * Coordinates fall back to 0.0 when the server value is missing or not numeric.
     */
    data class HDMapUiState(
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val communityName: String = "",
        val list: List<Pair<String, String>> = emptyList(),
        val selectedIndex: Int = -1,
    )

    /**
     * initialize stays false until the first load that returns house details. A later load without
     * details leaves the previous state in place rather than resetting it.
     */
    data class HouseDetailUiState(
        val hdMediaUiState: HDMediaUiState = HDMediaUiState(),
        val hdOverviewUiState: HDOverviewUiState = HDOverviewUiState(),
        val bannerList: List<BannerInfo> = emptyList(),
        val baseInfoList: List<Pair<String, String>> = emptyList(),
        val extInfoList: List<Pair<String, String>> = emptyList(),
        val desc: String = "",
        val hdCommunityUiState: HDCommunityUiState = HDCommunityUiState(),
        val hdMapUiState: HDMapUiState = HDMapUiState(),
        val loanInfoList: List<Pair<String, String>> = emptyList(),
        val communityHouseList: List<House> = emptyList(),
        val recommendHouseList: List<House> = emptyList(),
        val netDesc: String = "",
        val reviewUserPhone: String? = null,
        val bottomBar: Pair<String, String> = "" to "",
        val owner: Boolean = true,
        val offShelf: Boolean = false,
        val initialize: Boolean = false,
    )

    /**
     * Both values come from the SavedStateHandle keys and default to an empty string, which is
     * then used as-is in every repository call and share URL.
     */
    val houseId = savedStateHandle.get<String>("house_id") ?: ""
    val origin = savedStateHandle.get<String>("origin") ?: ""

    /**
     * These are plain mutable fields, not flows. The screen reads and writes them directly, and
     * they survive configuration changes with the ViewModel but are not stored in
     * savedStateHandle.
     */
    var selectedMediaIndex = 0
    var selectedPoiIndex = 0
    var scrollY = 0

    data class ShareUiState(
        val title: String = "",
        val description: String = "",
        val thumbUrl: String = "",
        val webpageUrl: String = "",
        val path: String = "",
        val imageUrl: String = "",
    )

    /**
     * Replaced as a whole object on each successful refresh, never updated in part.
     */
    private val _uiState = MutableStateFlow(HouseDetailUiState())
    val uiState: StateFlow<HouseDetailUiState> = _uiState

    /**
     * Set from isCollect on every successful load and flipped by onFavoriteClick.
     */
    private val _favoriteUiState = MutableStateFlow(false)
    val favoriteUiState: StateFlow<Boolean> = _favoriteUiState

    /**
     * Not observable. It holds an empty ShareUiState until the share request started in refreshAll
     * completes, so a read before then sees blank fields.
     */
    var shareUiState = ShareUiState()
        private set

    /**
     * Holds the last relateCheck result and stays null until onOwnerClick has run once.
     */
    private val _ownerUiState = MutableStateFlow<Boolean?>(null)
    private val ownerUiState: StateFlow<Boolean?> = _ownerUiState

    /**
     * Loading starts as soon as Hilt constructs the ViewModel, so house_id must already be in the
     * saved state.
     */
    init {
        refreshAll()
    }

    fun onFavoriteClick() {
        viewModelScope.launch {
            // Which request is sent depends on the current flag, and the flag changes only when
            // that request succeeds, so a failed call leaves it unchanged.
            if (!favoriteUiState.value) {
                repository.collect(houseId).onSuccess {
                    _favoriteUiState.value = true
                }
            } else {
                repository.unCollect(houseId).onSuccess {
                    _favoriteUiState.value = false
                }
            }
        }
    }

    fun onOwnerClick(block: (owner: Boolean) -> Unit) {
        viewModelScope.launch {
            // Any answer other than "1", including a failed request, counts as not the owner. The
            // callback runs in viewModelScope, on the main dispatcher, after the result is stored.
            val owner = repository.relateCheck(houseId).getOrNull() == "1"
            _ownerUiState.value = owner
            block.invoke(owner)
        }
    }

    // 记录埋点
    private fun buryingPointFromNetworkHouse() {
        viewModelScope.launch {
            repository.buryingPointFromNetworkHouse(houseId)
        }
    }

    /**
     * Public entry point that reruns the full load, including the share request.
     */
    fun refresh() {
        refreshAll()
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // House details are awaited first because the community id they carry is the input for
            // the next four requests. If the details or the id are missing, those requests receive
            // an empty string.
            val houseDetailsDeferred = async { fetchHouseDetails() }
            val houseDetails: HouseDetails? = houseDetailsDeferred.await()
            val community = houseDetails?.houseDetail?.communityId ?: ""
            val bannerDeferred = async { fetchBannerList() }
            val communityDeferred = async { fetchCommunity(community) }
            val communityHouseListDeferred = async { fetchCommunityHouseList(community) }
            val recommendHouseListDeferred = async { fetchRecommendHouseList(community) }
            // The four requests run concurrently, and all of them are awaited before any state is
            // built, so the slowest one sets the load time.
            val bannerList = bannerDeferred.await()
            val communityInfo = communityDeferred.await()
            val communityHouseList = communityHouseListDeferred.await()
            val recommendHouseList = recommendHouseListDeferred.await()
            // When the details are null, nothing is published and the screen keeps whatever state
            // it had, including initialize = false on a first load.
            if (houseDetails != null) {
                _favoriteUiState.value = houseDetails.isCollect == "1"
                val houseDetail = houseDetails.houseDetail ?: House()
                val hdMediaUiState = (houseDetails.pictureList ?: emptyList()).toHDMediaUiState()
                val hdOverviewUiState = houseDetail.toHDOverviewUiState()
                val baseInfoList = houseDetail.toBaseInfoList()
                val extInfoList = houseDetail.toExtInfoList()
                val desc = houseDetail.evaluate ?: ""
                val hdCommunityUiState = communityInfo.toHDCommunityUiState()
                val hdMapUiState = houseDetail.toHDMapUiState(communityInfo)
                val loanInfoList = houseDetail.toLoanInfoList()
                // Fixed disclaimer text that does not depend on the fetched data.
                val netDesc =
                    "数据来源于第三方：www.baidu.com，通过栖居宝大数据中心整合到栖居宝平台，本平台只提供房源展示供用户浏览，不提供带看等服务，栖居宝平台也从未与任何中介公司合作代售房源，如有侵权或房源虚假情况，请联系栖居宝平台进行房源删除。"
                val reviewUserPhone = houseDetail.reviewUserPhone
                // The left label depends on whether a review phone is present, the right label on
                // origin. For example, a house with a phone opened with origin "1" gives the pair
                // 咨询选房师 / 我是房主.
                val bottomBar = (if (reviewUserPhone != null) "咨询选房师" else "联系客服") to (if (origin == "1") "我是房主" else "预约看房")
                val owner = houseDetails.isSelf == "1"
                // Only these three state codes mark the house as off shelf. Any other value,
                // including null, keeps it listed.
                val offShelf = when (houseDetail.state) {
                    "002005", "002006", "002009" -> true
                    else -> false
                }
                val initialize = true
                _uiState.value = HouseDetailUiState(
                    hdMediaUiState = hdMediaUiState,
                    hdOverviewUiState = hdOverviewUiState,
                    bannerList = bannerList,
                    baseInfoList = baseInfoList,
                    extInfoList = extInfoList,
                    desc = desc,
                    hdCommunityUiState = hdCommunityUiState,
                    hdMapUiState = hdMapUiState,
                    loanInfoList = loanInfoList,
                    communityHouseList = communityHouseList,
                    recommendHouseList = recommendHouseList,
                    netDesc = netDesc,
                    reviewUserPhone = reviewUserPhone,
                    bottomBar = bottomBar,
                    owner = owner,
                    offShelf = offShelf,
                    initialize = initialize,
                ).run {
                    // For origin "1", the twelve base rows are swapped for the four-row list from
                    // toNetBaseInfoList and the extended rows are dropped.
                    if (origin == "1") {
                        copy(
                            baseInfoList = houseDetail.toNetBaseInfoList(),
                            extInfoList = emptyList(),
                        )
                    } else {
                        this
                    }
                }
            }
        }
        // Runs in its own coroutine, separate from the detail load, so a slow or failed share
        // request never delays the main state.
        viewModelScope.launch {
            shareUiState = toShareUiState()
        }
    }

    /**
     * Media are ordered videos first, then photos grouped by detail code in the fixed order of the
     * six filters, then floor plans. Type "1" items with any other detail code are left out.
     */
    private fun List<HDBanner>.toHDMediaUiState(): HDMediaUiState {
        val pictureList = this
        val videoList = pictureList
            .filter { "3" == it.type }
            .map { Triple("视频", it.videoCoverUrl.orEmpty(), it.videoUrl.orEmpty()) }
        val livingRoomList = pictureList
            .filter { "1" == it.type && "007001" == it.detailType }
        val bedroomList = pictureList
            .filter { "1" == it.type && "007002" == it.detailType }
        val kitchenList = pictureList
            .filter { "1" == it.type && "007003" == it.detailType }
        val toiletList = pictureList
            .filter { "1" == it.type && "007004" == it.detailType }
        val balconyList = pictureList
            .filter { "1" == it.type && "007005" == it.detailType }
        val otherList = pictureList
            .filter { "1" == it.type && "007006" == it.detailType }
        val imageList = (livingRoomList + bedroomList + kitchenList + toiletList + balconyList + otherList)
            .map {
                Triple("图片", it.imageUrl.orEmpty(), "")
            }
        val houseTypeList = pictureList
            .filter { ("2" == it.type && "013003" == it.detailType) || "5" == it.type }
            .map {
                Triple("户型图", it.houseTypeUrl.orEmpty(), "")
            }
        val list = videoList + imageList + houseTypeList
        // groupBy keeps first-appearance order, so groupList holds the distinct labels in list
        // order. With no videos it holds only the photo and floor plan labels, and it is empty for
        // an empty list.
        val groupList = list.groupBy { it.first }.keys.toList()
        // Takes the first item whose type is neither "2" nor "3", which may be a type "5" item,
        // and its imageUrl can be null.
        val sobotGoodsImgUrl = pictureList
            .firstOrNull { "2" != it.type && "3" != it.type }
            ?.imageUrl
        return HDMediaUiState(0, list, groupList, sobotGoodsImgUrl)
    }

    private fun House.toHDOverviewUiState(): HDOverviewUiState {
        // Falls back to subTitle only when mainTitle is null, not when it is blank.
        val mainTitle = mainTitle ?: subTitle ?: ""
        // Blank tag values are removed before the first four are kept, so up to four non-blank
        // tags are shown.
        val tagList = houseTagList
            ?.map { it.value.orEmpty() }
            ?.filter { it.isNotBlank() }
            ?.take(4)
            .orEmpty()
        val viewNum = "${browseNum}人浏览"
        val overviewList = listOf(
            "房产总价" to "${price}万",
            "房屋户型" to "${bedNum}室${sittingNum}厅${toiletNum}卫",
            "建筑面积" to "${construction}m²",
        )
        return HDOverviewUiState(
            title = mainTitle,
            tagList = tagList,
            viewNum = viewNum,
            list = overviewList,
        )
    }

    /**
     * Every row becomes the placeholder "暂无" when its text is blank, contains "null" or already
     * contains the placeholder. String templates print a null field as "null", so selfFloor null
     * with totalFloor 18 gives "null/18" and is replaced.
     */
    private fun House.toBaseInfoList(): List<Pair<String, String>> {
        return listOf(
            "每平售价" to "${unitPrice}元",
            "所在楼层" to "${selfFloor}/${totalFloor}",
            "建筑面积" to "${construction}m²",
            "户型结构" to structureType.orEmpty(),
            "套内面积" to insideArea.orEmpty(),
            "建筑类型" to buildingType.orEmpty(),
            "房屋朝向" to toward.orEmpty(),
            "建筑结构" to houseStructure.orEmpty(),
            "装修情况" to decorate.orEmpty(),
            "配备电梯" to elevator.orEmpty(),
            "供暖方式" to heating.orEmpty(),
            "梯户比例" to "${elevatorNum}梯${familyNum}户",
        ).map {
            if (it.second.isBlank() || it.second.contains("null") || it.second.contains("暂无")) {
                it.copy(second = "暂无")
            } else {
                it
            }
        }
    }

    /**
     * Applies the same placeholder rule as toBaseInfoList to the four rows used for origin "1".
     */
    private fun House.toNetBaseInfoList(): List<Pair<String, String>> {
        return listOf(
            "每平售价" to "${unitPrice}元",
            "建筑面积" to "${construction}m²",
            "房屋朝向" to toward.orEmpty(),
            "装修情况" to decorate.orEmpty(),
        ).map {
            if (it.second.isBlank() || it.second.contains("null") || it.second.contains("暂无")) {
                it.copy(second = "暂无")
            } else {
                it
            }
        }
    }

    /**
     * A null builtYear yields "null年建成", which the placeholder check turns into "暂无".
     */
    private fun House.toExtInfoList(): List<Pair<String, String>> {
        return listOf(
            "建成年份" to "${builtYear}年建成",
            "交易权属" to houseProperty.orEmpty(),
            "房屋用途" to houseType.orEmpty(),
            "购房年限" to year.orEmpty(),
            "产权所属" to rightsProperty.orEmpty(),
            "抵押情况" to mortgage.orEmpty(),
            "房本备件" to permit.orEmpty(),
        ).map {
            if (it.second.isBlank() || it.second.contains("null") || it.second.contains("暂无")) {
                it.copy(second = "暂无")
            } else {
                it
            }
        }
    }

    /**
     * A null total gives "null套在售" and is replaced by the placeholder. Missing text fields become
     * blank through orEmpty and are replaced the same way.
     */
    private fun Community.toHDCommunityUiState(): HDCommunityUiState {
        val list = listOf(
            "小区均价：" to averagePrice.orEmpty(),
            "建筑类型：" to buildType.orEmpty(),
            "挂牌房源：" to "${total}套在售",
            "物业公司：" to propertyCompany.orEmpty(),
        ).map {
            if (it.second.isBlank() || it.second.contains("null") || it.second.contains("暂无")) {
                it.copy(second = "暂无")
            } else {
                it
            }
        }
        val communityId = this.communityId ?: ""
        val communityName = this.communityName ?: ""
        val propertyId = this.propertyId ?: ""
        // The cover prefers the first resource's httpUrl, then videoUrl, then an empty string.
        // sobotGoodsImgUrl uses only the first resource's httpUrl and stays null otherwise.
        val cover = resourseList?.firstOrNull()?.httpUrl ?: videoUrl ?: ""
        val sobotGoodsImgUrl = resourseList?.firstOrNull()?.httpUrl
        // popularity is a fixed literal and is not read from the Community.
        return HDCommunityUiState(
            communityId = communityId,
            communityName = communityName,
            list = list,
            propertyId = propertyId,
            cover = cover,
            popularity = "入选北京市小区人气榜第10名",
            sobotGoodsImgUrl = sobotGoodsImgUrl,
        )
    }

    /**
     * latitude is read from the dimension field. titles and names have five entries each, so zip
     * pairs them one to one, e.g. ("地铁$公交", "交通"). The escaped \$ is a literal dollar sign inside
     * each title.
     */
    private fun House.toHDMapUiState(community: Community): HDMapUiState {
        val titles = arrayOf("地铁\$公交", "小学\$中学\$幼儿园", "综合医院\$专科医院", "超市", "娱乐")
        val names = listOf("交通", "教育", "医疗", "生活", "娱乐")
        return HDMapUiState(
            latitude = dimension?.toDoubleOrNull() ?: 0.0,
            longitude = longitude?.toDoubleOrNull() ?: 0.0,
            communityName = community.communityName.orEmpty(),
            list = titles.zip(names),
            selectedIndex = 0,
        )
    }

    /**
     * The loan terms are fixed text that matches the defaults in monthlyPayment: 35% down, 4.45%
     * rate, 20 years. With price null, the total row becomes the placeholder, but the payment row
     * still shows 0.0 formatted as "0.00元".
     */
    private fun House.toLoanInfoList(): List<Pair<String, String>> {
        return listOf(
            "房产总价" to "${price}万",
            "贷款方式" to "商业贷款",
            "首付比例" to "35%",
            "贷款利率" to "4.45%",
            "贷款年限" to "20年",
            "还款方式" to "等额本息",
            "每月应还" to "${DecimalFormat("##0.00").format(monthlyPayment())}元",
        ).map {
            if (it.second.isBlank() || it.second.contains("null") || it.second.contains("暂无")) {
                it.copy(second = "暂无")
            } else {
                it
            }
        }
    }

    /**
     * Applies the equal-instalment formula to 65% of the price, with price in units of ten
     * thousand and the result multiplied by 10000. Example: price 100 gives principal 65 and a
     * monthly rate of about 0.003708. The growth factor over 240 months is about 2.431, so 65 ×
     * 0.003708 × 2.431 / 1.431 × 10000 ≈ 4095 per month.
     */
    private fun House.monthlyPayment(interestRate: Double = 0.0445): Double {
        return price?.let {
            val pay = it.toDouble() * 0.65
            val monthlyInterestRate = interestRate / 12
            val durationMonths = 240.0
            pay * monthlyInterestRate *
                    (1 + monthlyInterestRate).pow(durationMonths) /
                    ((1 + monthlyInterestRate).pow(durationMonths) - 1) * 10000
        } ?: 0.0
    }

    /**
     * The shareRepository response supplies the title, description and images, while both URLs are
     * built locally with the current userId. A failed or null response gives an all-empty
     * ShareUiState.
     */
    private suspend fun toShareUiState(): ShareUiState {
        val userId = UserHelper.userId
        val h5BaseUrl = Utils.getApp().getH5BaseUrl()
        val path =
            "/pages/index/index?action=009010&houseId=$houseId&origin=$origin&shareUserId=$userId"
        // Only the web page URL differs by origin; path is the same for both.
        val webpageUrl = if (origin == "1") {
            "$h5BaseUrl/pages/housemanage/networkdetails?id=$houseId&origin=$origin&shareUserId=$userId"
        } else {
            "$h5BaseUrl/pages/ershoufang/detail?id=$houseId&origin=$origin&shareUserId=$userId"
        }
        return shareRepository.shareHouse(houseId).getOrNull()?.run {
            ShareUiState(
                title = mainTitle.orEmpty(),
                description = desc.orEmpty(),
                thumbUrl = thumbUrl.orEmpty(),
                webpageUrl = webpageUrl,
                path = path,
                imageUrl = playBillUrl.orEmpty(),
            )
        } ?: ShareUiState()
    }
}
