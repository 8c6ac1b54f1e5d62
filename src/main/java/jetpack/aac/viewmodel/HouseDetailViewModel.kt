/*
 * Loads one listing's detail, its community and two related house lists from
 * HouseDetailRepository, turns the raw beans into display-ready state objects, and exposes them as
 * StateFlows for the detail screen. The house id and origin come from SavedStateHandle, and the
 * init block starts the detail load and the share fetch at construction, each in its own
 * viewModelScope coroutine. refresh runs its repository calls one after another because the
 * community and list requests need the community id from the detail response. The private to*
 * mappers build label/value pairs and put 暂无 in place of empty or null-derived values, and the
 * loan table uses a fixed-rate annuity formula.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.DecimalFormat
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.HDBanner
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.Share
import jetpack.aac.repository.HouseDetailRepository
import kotlin.math.pow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel, supplying the SavedStateHandle with the navigation arguments and the
 * repository.
 */
@HiltViewModel
class HouseDetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: HouseDetailRepository
) : ViewModel() {
    /**
     * Plain screen positions held in the ViewModel so they outlive configuration changes; they are
     * not written to savedStateHandle, so process death resets them to 0.
     */
    var scrollY = 0
    var selectedMediaIndex = 0
    var selectedPoiIndex = 0

    /**
     * A missing argument becomes an empty string, and every repository call below is still made
     * with that value.
     */
    private val houseId = savedStateHandle.get<String>("house_id") ?: ""
    private val origin = savedStateHandle.get<String>("origin") ?: ""

    /**
     * Stays at the default HouseDetailUiState until the detail request succeeds; a failed detail
     * fetch leaves it unchanged.
     */
    private val _uiState = MutableStateFlow(HouseDetailUiState())
    val uiState: StateFlow<HouseDetailUiState> = _uiState

    /**
     * Seeded from detailResp.isCollect in refresh, then toggled by onFavoriteClick.
     */
    private val _favoriteUiState = MutableStateFlow(false)
    val favoriteUiState: StateFlow<Boolean> = _favoriteUiState

    /**
     * null means the share request has not finished yet; once it finishes the value is never null,
     * because a failure yields an empty Share().
     */
    private val _shareUiState: MutableStateFlow<Share?> = MutableStateFlow(null)
    val shareUiState: StateFlow<Share?> = _shareUiState

    private val _ownerUiState = MutableStateFlow<Boolean?>(null)
    private val ownerUiState: StateFlow<Boolean?> = _ownerUiState

    /**
     * Runs after the property initializers above, because Kotlin runs initializers and init blocks
     * in declaration order; moving this block above houseId or the flows would make the launched
     * coroutines read uninitialised fields.
     */
    init {
        refresh()
        onShareClick()
    }

    fun onFavoriteClick() {
        viewModelScope.launch {
            // The request is chosen from the current state, and the state only flips on a
            // successful response, so a failed call leaves the heart as it was.
            if (!_favoriteUiState.value) {
                val resp = repository.collect(houseId)
                if (resp.isSuccess) {
                    _favoriteUiState.value = true
                }
            } else {
                val resp = repository.unCollect(houseId)
                if (resp.isSuccess) {
                    _favoriteUiState.value = false
                }
            }
        }
    }

    private fun onShareClick() {
        viewModelScope.launch {
            val shareData = repository.share(houseId).getOrNull()
            // Falling back to an empty Share() turns the flow non-null even on failure, which
            // tells observers the fetch is finished.
            _shareUiState.value = shareData ?: Share()
        }
    }

    fun onOwnerClick(block: (Boolean) -> Unit) {
        viewModelScope.launch {
            // Only the exact string "1" counts as ownership; a failed request gives null and so
            // false. The callback runs inside the coroutine after the request completes, not
            // synchronously.
            val isOwn = repository.relateCheck(houseId).getOrNull() == "1"
            _ownerUiState.value = isOwn
            block(isOwn)
        }
    }

    /**
     * Fire-and-forget: the repository result is ignored.
     */
    private fun buryingPointFromNetworkHouse() {
        viewModelScope.launch {
            repository.buryingPointFromNetworkHouse(houseId)
        }
    }

    private fun refresh() {
        viewModelScope.launch {
            val detailResp = repository.fetchHouseDetail(houseId).getOrNull()
            // When the detail request fails, the community id is empty but the three requests
            // below are still issued.
            val communityId = detailResp?.houseDetail?.communityId ?: ""
            val communityResp = repository.fetchCommunityDetail(communityId).getOrNull() ?: Community()
            // Page 1 with page size 2 for same-community listings, page 1 with size 10 for
            // recommendations; both pass houseId, and a failure becomes an empty list.
            val houseListForCommunityResp = repository.fetchHouseListForCommunity(1, 2, communityId, houseId).getOrNull()
            val houseListForCommunity = houseListForCommunityResp?.data ?: emptyList()
            val houseListForRecommendResp = repository.fetchHouseListForRecommend(1, 10, communityId, houseId).getOrNull()
            val houseListForRecommend: List<House> = houseListForRecommendResp?.data ?: emptyList()

            // Only a successful detail response produces a new state; the community and list
            // results are discarded otherwise.
            if (detailResp != null) {
                // 网房
                val netDesc = "数据来源于第三方：www.baidu.com，通过示例大数据中心整合到示例平台，本平台只提供房源展示供用户浏览，不提供带看等服务，示例平台也从未与任何中介公司合作代售房源，如有侵权或房源虚假情况，请联系示例平台进行房源删除。\""
                _favoriteUiState.value = detailResp.isCollect == "1"
                val pictureList = detailResp.pictureList ?: emptyList()
                val house = detailResp.houseDetail ?: House()
                val hdMediaUiState = toHDMediaUiState(pictureList)
                val bannerInfos = house.bannerInfos ?: emptyList()
                val hdOverviewUiState = toHDOverviewUiState(house)
                val baseInfoList = toBaseInfoList(house)
                val extInfoList = toExtInfoList(house)
                val evaluate = house.evaluate ?: ""
                val hdCommunityUiState = toHDCommunityUiState(communityResp)
                val hdMapUiState = toHDMapUiState(house, communityResp)
                val loanInfoList = toLoanInfoList(house)
                val reviewUserPhone = house.reviewUserPhone
                // First element is the left button label (chosen by whether a review user phone
                // exists), second the right label (chosen by origin).
                val bottomBar = (if (reviewUserPhone != null) "咨询选房师" else "联系客服") to
                        (if (origin == "1") "我是房主" else "预约看房")
                _uiState.value = HouseDetailUiState(
                    hdMediaUiState,
                    hdOverviewUiState,
                    bannerInfos,
                    baseInfoList,
                    extInfoList,
                    evaluate,
                    hdCommunityUiState,
                    hdMapUiState,
                    loanInfoList,
                    houseListForCommunity,
                    houseListForRecommend,
                    netDesc,
                    reviewUserPhone,
                    bottomBar,
                    true
                )
                // 来源为 1 时只展示精简的基础信息
                if (origin == "1") {
                    // A second emission replaces the full base info with four fields and clears
                    // the extended list, so collectors may briefly see the full version before
                    // this one.
                    _uiState.value = _uiState.value.copy(
                        baseInfoList = toNetBaseInfoList(house),
                        extInfoList = emptyList()
                    )
                }
            }
        }
    }

    /**
     * Media are ordered videos, then type "1" images grouped by the six detailType codes in the
     * listed order, then floor plans; each Triple is (tab label, display url, video url or "").
     */
    private fun toHDMediaUiState(pictureList: List<HDBanner>): HDMediaUiState {
        val mediaVideoList = pictureList.filter { it.type == "3" }.map {
            Triple("视频", it.videoCoverUrl ?: "", it.videoUrl ?: "")
        }
        // Type "1" pictures whose detailType is none of the six codes are dropped.
        val mediaImageList =
            (pictureList.filter { it.type == "1" && it.detailType == "007001" } +
                    pictureList.filter { it.type == "1" && it.detailType == "007002" } +
                    pictureList.filter { it.type == "1" && it.detailType == "007003" } +
                    pictureList.filter { it.type == "1" && it.detailType == "007004" } +
                    pictureList.filter { it.type == "1" && it.detailType == "007005" } +
                    pictureList.filter { it.type == "1" && it.detailType == "007006" })
                .map { Triple("图片", it.imageUrl ?: "", "") }

        val mediaHouseTypeList = (pictureList.filter { (it.type == "2" && it.detailType == "013003") || it.type == "5" })
            .map { Triple("户型图", it.houseTypeUrl ?: "", "") }
        val hdMediaList = mediaVideoList + mediaImageList + mediaHouseTypeList
        // groupBy keeps first-seen key order, so tabs appear only for kinds present, e.g. images
        // plus floor plans give ["图片", "户型图"]. The selected index starts at 0.
        return HDMediaUiState(0, hdMediaList, hdMediaList.groupBy { it.first }.keys.toList())
    }

    private fun toHDOverviewUiState(house: House): HDOverviewUiState {
        val title = house.mainTitle ?: house.subTitle ?: ""
        // Blank tag values are removed before taking at most four.
        val tagList = (house.houseTagList?.map { it.value ?: "" }?.filter { it.isNotBlank() }?.take(4))
            ?: emptyList()
        // These strings are built straight from the fields without the 暂无 substitution used by the
        // info lists.
        val browse = "${house.browseNum}人浏览"
        val infoList = listOf(
            "房产总价" to "${house.price}万",
            "房屋户型" to "${house.bedNum}室${house.sittingNum}厅${house.toiletNum}卫",
            "建筑面积" to "${house.construction}m\u00B2"
        )
        return HDOverviewUiState(title, tagList, browse, infoList)
    }

    private fun toBaseInfoList(house: House): List<Pair<String, String>> {
        return listOf(
            "每平售价" to "${house.unitPrice}元",
            "所在楼层" to "第${house.selfFloor}层(共${house.totalFloor}层)",
            "建筑面积" to "${house.construction}m\u00B2",
            "户型结构" to house.structureType,
            "套内面积" to house.insideArea,
            "建筑类型" to house.buildingType,
            "房屋朝向" to house.toward,
            "建筑结构" to house.houseStructure,
            "装修情况" to house.decorate,
            "配备电梯" to house.elevator,
            "供暖方式" to house.heating,
            "梯户比例" to "${house.elevatorNum}梯${house.familyNum}户"
        ).map {
            val value = it.second ?: ""
            // String templates turn a null field into the text "null", so e.g. a null unitPrice
            // gives "null元", which is caught here and shown as 暂无; so is a value already
            // containing 暂无.
            if (value.isBlank() || value.contains("null") || value.contains("暂无")) it.first to "暂无" else it.first to value
        }
    }

    /**
     * Reduced four-row variant used when origin is "1", with the same placeholder rule.
     */
    private fun toNetBaseInfoList(house: House): List<Pair<String, String>> {
        return listOf(
            "每平售价" to "${house.unitPrice}元",
            "建筑面积" to "${house.construction}m\u00B2",
            "房屋朝向" to house.toward,
            "装修情况" to house.decorate
        ).map {
            val value = it.second ?: ""
            if (value.isBlank() || value.contains("null") || value.contains("暂无")) it.first to "暂无" else it.first to value
        }
    }

    /**
     * Same placeholder rule; a null builtYear gives "null年建成" and becomes 暂无.
     */
    private fun toExtInfoList(house: House): List<Pair<String, String>> {
        return listOf(
            "建成年份" to "${house.builtYear}年建成",
            "交易权属" to house.houseProperty,
            "房屋用途" to house.houseType,
            "购房年限" to house.year,
            "产权所属" to house.rightsProperty,
            "抵押情况" to house.mortgage,
            "房本备件" to house.permit,
        ).map {
            val value = it.second ?: ""
            if (value.isBlank() || value.contains("null") || value.contains("暂无")) it.first to "暂无" else it.first to value
        }
    }

    /**
     * Label keys end with a full-width colon because they are shown inline; the values use the
     * same 暂无 substitution.
     */
    private fun toHDCommunityUiState(community: Community): HDCommunityUiState {
        val infoList = listOf(
            "小区均价：" to community.averagePrice,
            "建筑类型：" to community.buildType,
            "挂牌房源：" to "${community.total}套在售",
            "物业公司：" to community.propertyCompany
        ).map {
            val value = it.second ?: ""
            if (value.isBlank() || value.contains("null") || value.contains("暂无")) it.first to "暂无" else it.first to value
        }
        val communityId = community.communityId ?: ""
        val communityName = community.communityName ?: ""
        val filialePropertyId = community.propertyId ?: ""
        // Cover prefers the first resource's httpUrl, then the video url, then "".
        val imageUrl = community.resourseList?.firstOrNull()?.httpUrl
        val cover = (imageUrl ?: community.videoUrl ?: "")
        // Fixed text that does not depend on the community passed in.
        val areaRank = "入选北京市小区人气榜第10名"
        return HDCommunityUiState(communityId, communityName, infoList, filialePropertyId, cover, areaRank)
    }

    private fun toHDMapUiState(house: House, community: Community): HDMapUiState {
        // Each entry is a "$"-separated keyword string; zip pairs it with the tab label at the
        // same index, and both lists have five entries.
        val poiList = arrayOf(
            "地铁\$公交",
            "教育\$学校\$幼儿园\$培训\$学院\$中学",
            "医院\$门诊\$养生\$药店\$诊所\$口腔\$骨科",
            "生活\$超市\$商场\$餐厅",
            "娱乐\$KTV\$游乐园\$电影"
        )
        val typeList = listOf("交通", "教育", "医疗", "生活", "娱乐")
        // Coordinates that are null or not numeric become 0.0; the last argument sets the selected
        // POI tab to 0.
        return HDMapUiState(
            house.dimension?.toDoubleOrNull() ?: 0.0,
            house.longitude?.toDoubleOrNull() ?: 0.0,
            community.communityName ?: "",
            poiList.zip(typeList),
            0
        )
    }

    private fun toLoanInfoList(house: House): List<Pair<String, String>> {
        return listOf(
            "房产总价" to "${house.price}万",
            "贷款方式" to "商业贷款",
            "首付比例" to "35%",
            "贷款利率" to "4.65%",
            "贷款年限" to "20年",
            "还款方式" to "等额本息",
            "每月应还" to "${DecimalFormat("##0.00").format(monthlyPayment(house))}元"
        ).map {
            val value = it.second ?: ""
            // Rows that pass the check are kept as the original pair; the fixed rows are constant
            // text.
            if (value.isBlank() || value.contains("null") || value.contains("暂无")) it.first to "暂无" else it
        }
    }

    /**
     * Equal-installment payment: loan = price in 万 × 10000 × 0.65, monthly rate r = 0.0465/12, n =
     * 240; payment = loan·r·(1+r)^n/((1+r)^n−1). Example: price 100 gives a loan of 650000 and
     * about 4165 per month. A null price returns 0.0, shown as "0.00元".
     */
    private fun monthlyPayment(house: House): Double {
        val price = house.price
        return if (price == null) 0.0 else {
            // 月利率
            val r = 4.65 / 100 / 12
            // 月供款次数
            val n = 12 * 20
            // 万元换算为元
            val total = 10000.0
            // 贷款比例
            val rate = 0.65
            price.toDouble() * rate * r * (1 + r).pow(n.toDouble()) / ((1 + r).pow(n.toDouble()) - 1) * total
        }
    }
}
