/*
 * Builds the state for a community detail screen from the "community_id" entry in saved state. At
 * construction, refresh launches one coroutine that fetches the community, its houses and a QA
 * list, converts the community into the media, overview, info and map sub-states, and publishes
 * them together through uiState. Alongside that, switchMap LiveData re-fetch the detail and house
 * list whenever the id LiveData changes, and houseFlow pages houses using a filter body built from
 * the same saved state.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.repository.CommunityRepository
import jetpack.aac.repository.PAGING_INITIAL_KEY
import jetpack.aac.repository.PAGING_PAGE_SIZE
import jetpack.aac.repository.QARepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CommunityDetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: CommunityRepository,
    private val qaRepository: QARepository
): ViewModel() {

    /**
     * A getter, so each read calls getLiveData again; both switchMap chains below read it while
     * the view model is being constructed.
     */
    private val communityId get() = savedStateHandle.getLiveData<String>("community_id")
    
    /**
     * These position and selection values live only in the view model, not in savedStateHandle, so
     * they survive a configuration change but not process death.
     */
    var expand = false
    var scrollY = 0
    var selectedMediaIndex = 0
    var selectedPoiIndex = 0
    
    // 初始化数据流
    private val _uiState = MutableStateFlow(CommunityDetailUiState())
    /**
     * Holds a default CommunityDetailUiState until the coroutine in refresh assigns the loaded
     * state.
     */
    val uiState: StateFlow<CommunityDetailUiState> = _uiState

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs before
     * communityDetail, body or houseFlow exist; refresh only touches the constructor parameters
     * and _uiState, which are already set.
     */
    init {
        refresh()
    }

    /**
     * Each new id value cancels the previous liveData block and emits that id's getCommunityDetail
     * result; the block runs only while the LiveData is observed.
     */
    val communityDetail = communityId.switchMap {
        liveData {
            emit(repository.getCommunityDetail(it))
        }
    }

    val housePaging = communityId.switchMap {
        liveData {
            emit(repository.getHouseList(it))
        }
    }

    /**
     * Filter values are read from saved state, then communityId is overwritten with the navigation
     * id, or an empty string when it is absent.
     */
    val body: FilterRequestBody = FilterConverter.toFilterRequestBody(savedStateHandle).also {
        it.communityId = savedStateHandle["community_id"] ?: ""
    }

    val categoryList: List<CrowCodeInfo> = repository.getCategoryList()

    /**
     * The factory runs each time Pager needs a new PagingSource and passes the same body object
     * each time; cachedIn lets several collectors share the loaded pages for the life of
     * viewModelScope.
     */
    val houseFlow: Flow<PagingData<House>> = Pager(PagingConfig(pageSize = PAGING_PAGE_SIZE), PAGING_INITIAL_KEY) {
        repository.getHousePagingSource(body)
    }.flow.cachedIn(viewModelScope)

    /**
     * 刷新数据
     */
    private fun refresh() {
        viewModelScope.launch {
            // A missing id becomes an empty string and is still sent to all three repository
            // calls.
            val communityId = savedStateHandle.get<String>("community_id") ?: ""
            // A failed fetch gives a default Community, so every conversion below still runs on
            // empty fields.
            val community = repository.getCommunityDetail(communityId).getOrNull()?: Community()
            val houseList = repository.getHouseList(communityId).getOrNull()?.data?: emptyList()
            val qaList = qaRepository.fetchQAList(
                1,
                2,
                communityId
            ).getOrNull()?.data?: emptyList()

            // 对象类型转换
            val mediaState = community.toHDMediaUiState()
            val overviewState = community.toCDOverviewUiState(houseList)
            val infoState = community.toCDInfoUiState()
            val mapState = community.toHDMapUiState()

            // initialize is set to true here even after every fetch has finished; a failed fetch
            // still produces a state built from empty defaults instead of an error.
            _uiState.value = CommunityDetailUiState(
                hdMediaUiState = mediaState,
                cdOverviewUiState = overviewState,
                cdInfoUiState = infoState,
                qaList = qaList,
                hdMapUiState = mapState,
                houseList = houseList,
                share = Triple(communityId, community.name?: "", community.resourseList?.firstOrNull()?.httpUrl?: ""),
                communityId = communityId,
                communityName = community.communityName?: "",
                bottomBar = Pair("我是业主", "联系客服"),
                initialize = true
            )
        }
    }

    /**
     * Puts the video first, then one entry per resource image, and drops null or blank URLs. For
     * example, a null videoUrl with two images gives two "图片" items and a groupList of just "图片".
     * groupBy keeps keys in order of first appearance, so "视频" comes before "图片" when both exist.
     */
    private fun Community.toHDMediaUiState(): HDMediaUiState {
        // 根据图片路径与类型将Community处理为HDMediaUiState对象
        val list = listOf(Triple("视频", videoUrl, "")) + (resourseList?.map { info ->
            Triple("图片", info.httpUrl, "")
        } ?: emptyList())
        
        // 空地址置为空串并过滤掉
        val mediaList = list.map { triple ->
            Triple(triple.first, triple.second ?: "", triple.second ?: "")
        }.filter { it.second.isNotBlank() }
        
        val typeList = mediaList.groupBy { it.first }.keys.toList()
        
        return HDMediaUiState(
            selectedIndex = 0,
            list = mediaList,
            groupList = typeList
        )
    }

    private fun Community.toCDOverviewUiState(list: List<House>): CDOverviewUiState {
        // Strips the unit text, so "12000元/㎡" shows as "12000" with unit "元/m²". A price
        // containing "暂无" keeps its text but gets no unit.
        val price = averagePrice?.replace("元/㎡", "")?: ""
        return CDOverviewUiState(
            name?: "",
            streetName + "·" + buildYear + "建成" + "·" + buildType,
            Triple(if (price.contains("暂无")) "" else "元/m²", price, "小区均价"),
            Triple("套", list.size.toString(), "在售房源")
        )
    }

    private fun Community.toCDInfoUiState(): CDInfoUiState {
        val infos = listOf(
            "楼栋总数" to buildNum,
            "房产总数" to houseNum,
            "建筑年代" to buildYear,
            "建筑类型" to buildType,
            "物业费用" to propertyFee,
            "物业公司" to propertyCompany,
            "开发商　" to developers,
            "交易权属" to tradeType,
            "供暖类型" to heatingType,
            "供暖费用" to heatingFee,
            "用水类型" to waterType,
            "用电类型" to electricityType,
            "固定车位" to parkNum,
            "停车费用" to parkFee,
            "燃气费用" to gasFee,
            "容积率　" to plotRatio,
            "绿化率　" to greeningRate,
            "物业电话" to propertyPhone
        ).map { pair: Pair<String, String?> -> pair.first to (pair.second ?: "") }.map {
            // A value that is blank, contains the text "null" or contains "暂无" shows as "暂无". For
            // example, a null buildNum first becomes "" and then "暂无".
            if (it.second.isBlank() || it.second.contains("null") || it.second.contains("暂无")) it.first to "暂无" else it
        }
        
        // collapseList holds the first 7 rows, which runs through the developer entry.
        return CDInfoUiState(
            expandList = infos,
            collapseList = infos.filterIndexed { index, _ -> index < 7 },
            propertyId = propertyId?: ""
        )
    }

    /**
     * The latitude comes from the dimension field. A value that is missing or cannot be parsed
     * falls back to 0.0. Each keyword string separated by "$" is zipped with the title at the same
     * position, giving five pairs.
     */
    private fun Community.toHDMapUiState(): HDMapUiState {
        val list = listOf("地铁\$公交", "教育\$学校\$幼儿园\$培训\$学院\$中学",
            "医院\$门诊\$养生\$药店\$诊所\$口腔\$骨科", "生活\$超市\$商场\$餐厅",
            "娱乐\$KTV\$游乐园\$电影")
        val titleList = listOf("交通", "教育", "医疗", "生活", "娱乐")
        
        return HDMapUiState(
            latitude = dimension?.toDoubleOrNull() ?: 0.0,
            longitude = longitude?.toDoubleOrNull() ?: 0.0,
            communityName = communityName ?: "",
            list = list.zip(titleList),
            selectedIndex = 0
        )
    }
}
