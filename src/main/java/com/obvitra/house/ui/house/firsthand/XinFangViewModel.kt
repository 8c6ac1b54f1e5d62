/*
 * Backs a paged listing screen by exposing three flows: the paged list, a banner carousel state
 * and a filter bar state. At construction it loads the banners and the filter options, and the
 * paged list loads when its flow is collected. Every confirm method follows the same order:
 * rebuild that panel's state, relabel its tab in the filter bar, close the panel, update the
 * shared query parameters, then invalidate the paging source factory. The paging source reads
 * those parameters at load time, so writing them before invalidating is what makes a reload use
 * the new filters. Each reset method calls its confirm method with default choices.
 */
package com.obvitra.house.ui.house.firsthand

import dagger.hilt.android.lifecycle.HiltViewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.obvitra.house.data.dto.XinFangParams
import com.obvitra.house.data.model.XinFang
import com.obvitra.house.data.repository.FilterRepository
import com.obvitra.house.data.repository.HouseOldRepository
import com.obvitra.house.data.repository.XinFangRepository
import com.obvitra.house.ui.state.XinFangItemUiState
import com.obvitra.house.ui.state.toXinFangItemUiState
import com.obvitra.house.util.GenericPagingSource
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.BannerInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies the three repositories: banners come from repository, filter options from
 * filterRepository and listings from xinFangRepository.
 */
@HiltViewModel
class XinFangViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: HouseOldRepository,
    private val filterRepository: FilterRepository,
    private val xinFangRepository: XinFangRepository
) : ViewModel() {
    /**
     * Holds the current query for the listing request and is shared by the paging source and every
     * confirm method. It is replaced with copies rather than mutated, and confirmed filters
     * survive refresh() because nothing here resets it.
     */
    private var _xinFangParams: XinFangParams = XinFangParams()
    private val xinFangParams: XinFangParams
        get() = _xinFangParams

    /**
     * invalidate() on this factory invalidates the sources it has created, so the Pager asks it
     * for a fresh GenericPagingSource and reloads from the initial key.
     */
    private val pagingSourceFactory = InvalidatingPagingSourceFactory<Int, XinFang>(
        { GenericPagingSource { offset, limit ->
            _xinFangParams = _xinFangParams.copy(offset, limit)
            // A failed or null result is turned into an empty list at this point.
            xinFangRepository.getXinFangList(xinFangParams).getOrNull() ?: emptyList()
        } }
    )
    /**
     * Pages of 10 starting at key 1 are mapped to item UI state and cached in viewModelScope.
     * Collectors that re-subscribe, such as after a configuration change, therefore reuse loaded
     * pages instead of refetching.
     */
    val xinFangFlow: Flow<PagingData<XinFangItemUiState>> = Pager(
        PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = pagingSourceFactory
    ).flow
        .map { pagingData -> pagingData.map { it.toXinFangItemUiState() } }
        .cachedIn(viewModelScope)

    private val _bannerUiState = MutableStateFlow(BannerUiState())
    val bannerUiState: StateFlow<BannerUiState> = _bannerUiState.asStateFlow()

    private val _filterUiState = MutableStateFlow(FilterUiState())
    val filterUiState: StateFlow<FilterUiState> = _filterUiState.asStateFlow()

    init {
        refreshAll()
    }

    /**
     * selectedIndex follows the carousel indicator, and refreshHeader sets it back to 0 whenever
     * the list is replaced.
     */
    data class BannerUiState(
        val selectedIndex: Int = 0,
        val list: List<BannerInfo> = emptyList()
    )

    /**
     * Called as the carousel moves; only the index changes and the banner list is untouched.
     */
    fun updateBannerIndicatorIndex(index: Int) {
        if (index == bannerUiState.value.selectedIndex) return
        _bannerUiState.update { it.copy(selectedIndex = index) }
    }

    /**
     * Tapping the tab that is already open closes it. With selectedIndex 2, index 2 gives -1 and
     * index 3 gives 3. -1 means no panel is open, the same value that dismiss and every confirm
     * method write.
     */
    fun updateTabIndex(index: Int) {
        val selectedIndex = if (index == filterUiState.value.selectedIndex) -1 else index
        _filterUiState.value = filterUiState.value.copy(
            selectedIndex = selectedIndex
        )
    }

    fun dismiss() {
        _filterUiState.value = filterUiState.value.copy(
            selectedIndex = -1
        )
    }

    /**
     * A refresh reloads the banners and the list but keeps the filter options and the query
     * already built.
     */
    fun refresh() {
        refreshHeader()
        pagingSourceFactory.invalidate()
    }

    /**
     * Runs only from init. The paged list is not touched here because it loads when xinFangFlow is
     * first collected.
     */
    private fun refreshAll() {
        refreshHeader()
        refreshFilter()
    }

    private fun refreshHeader() {
        viewModelScope.launch {
            // A failed request clears the banners instead of keeping the old ones, and the index
            // goes back to 0 so it starts at the first banner of the new list.
            val list = repository.getBannerList("040027").getOrNull() ?: emptyList()
            _bannerUiState.update {
                it.copy(
                    selectedIndex = 0,
                    list = list
                )
            }
        }
    }

    private fun refreshFilter() {
        // Tab pairs are key to label. The key stays fixed and is what the confirm methods match
        // on, while the label is overwritten with the current choice.
        viewModelScope.launch {
            // The house type tab is left out of the filter bar.
            val list = listOf(
                "区域" to "区域",
                "价格" to "价格",
                "房型" to "房型",
                "更多" to "更多",
                "排序" to "排序"
            ).filterNot { it.first == "房型" }
            // The five option loaders run one after another inside this coroutine, and the tab
            // list and all panels are published together only once every loader has finished.
            _filterUiState.value = filterUiState.value.copy(
                list = list,
                districtUiState = toDistrictUiState(),
                priceUiState = toPriceUiState(),
                typeUiState = toTypeUiState(),
                moreUiState = toMoreUiState(),
                sortUiState = toSortUiState()
            )
        }
    }

    /**
     * Fetches districts and subway lines concurrently and waits for both, then builds a state
     * holding one 区域 entry with the district list as its payload.
     */
    private suspend fun toDistrictUiState(): DistrictUiState = coroutineScope {
        val district = async { toDistrictList() }
        val subway = async { toSubwayList() }
        val districtList = district.await()
        // The subway list is loaded but not offered as a choice.
        subway.await()
        DistrictUiState(
            0,
            listOf(
                Pair("区域", "区域")
            ),
            listOf(
                districtList
            )
        )
    }

    private suspend fun toDistrictList(): DistrictUiState.SecondUiState {
        // Each district is paired with an empty ThirdUiState so that list and payloads stay the
        // same length and share positions.
        val districts = filterRepository.getDistricts().getOrNull()?.map {
            // Streets are read but not passed on to the third level.
            val streets = it.listStreet?.map { street -> Pair(street.id.orEmpty(), street.name.orEmpty()) } ?: emptyList()
            Triple(
                it.id.orEmpty(),
                it.name.orEmpty(),
                DistrictUiState.ThirdUiState(
                    selectedIndex = emptySet(),
                    list = emptyList()
                )
            )
        } ?: emptyList()
        // -1 means no district is chosen yet.
        return DistrictUiState.SecondUiState(
            selectedIndex = -1,
            list = districts.map { Pair(it.first, it.second) },
            payloads = districts.map { it.third }
        )
    }

    private suspend fun toSubwayList(): DistrictUiState.SecondUiState {
        // Unlike districts, each line keeps its stations as third-level options.
        val subways = filterRepository.getSubwayList().getOrNull()?.map {
            Triple(
                it.id.orEmpty(),
                it.name.orEmpty(),
                DistrictUiState.ThirdUiState(
                    selectedIndex = emptySet(),
                    list = it.stations?.map { station -> Pair(station.id.orEmpty(), station.name.orEmpty()) } ?: emptyList()
                )
            )
        } ?: emptyList()
        return DistrictUiState.SecondUiState(
            selectedIndex = -1,
            list = subways.map { Pair(it.first, it.second) },
            payloads = subways.map { it.third }
        )
    }

    private suspend fun toPriceUiState(): PriceUiState = coroutineScope {
        // A failed request, a missing first entry or a null option list all yield an empty option
        // list.
        val priceList = filterRepository.getRCaches(arrayOf("3034")).let {
            if (it.isSuccess) {
                it.getOrNull()?.firstOrNull()?.listCrowCodeInfo?.map { info ->
                    Pair(info.infoCode.orEmpty(), info.infoName.orEmpty())
                } ?: emptyList()
            } else emptyList()
        }
        // Both bounds start blank with no range chosen, and parentKey is the same code that was
        // requested.
        PriceUiState(
            minPrice = "",
            maxPrice = "",
            selectedIndex = emptySet(),
            list = priceList,
            parentKey = "3034",
            parentValue = "价格区间(万)"
        )
    }

    private suspend fun toTypeUiState(): TypeUiState = coroutineScope {
        val dicCodes = listOf(
            Pair("3037", "房型"),
            Pair("3038", "房型"),
            Pair("3039", "房型")
        )
        // The i-th cache entry is labelled with the i-th code, so this relies on the response
        // keeping the request order. Fewer entries give fewer sections, and a failure gives none.
        val sections: List<TypeUiState.Section> = filterRepository
            .getRCaches(dicCodes.map { it.first }.toTypedArray())
            .getOrNull()
            .orEmpty()
            .mapIndexed { index, item ->
                TypeUiState.Section(
                    key = dicCodes[index].first,
                    value = dicCodes[index].second,
                    selectedIndex = emptySet(),
                    list = item.listCrowCodeInfo?.map {
                        Pair(it.infoCode.orEmpty(), it.infoName.orEmpty())
                    } ?: emptyList()
                )
            }
        // The flat list joins the options of all sections, so its positions run across sections.
        // With sections of 3 and 4 options, the first option of section 1 is flat position 3.
        TypeUiState(
            emptySet(),
            sections,
            sections.flatMap { section -> section.list }
        )
    }

    private suspend fun toMoreUiState(): MoreUiState = coroutineScope {
        val dicCodes = listOf(
            Pair("3017", "产权性质"),
            Pair("3030", "装修"),
            Pair("3198", "楼盘特色"),
            Pair("3199", "楼盘现状")
        )
        // The same order rule as in the type panel applies here, with four codes.
        val sections: List<MoreUiState.Section> = filterRepository
            .getRCaches(dicCodes.map { it.first }.toTypedArray())
            .getOrNull()
            .orEmpty()
            .mapIndexed { index, item ->
                MoreUiState.Section(
                    key = dicCodes[index].first,
                    value = dicCodes[index].second,
                    selectedIndex = emptySet(),
                    list = item.listCrowCodeInfo?.map {
                        Pair(it.infoCode.orEmpty(), it.infoName.orEmpty())
                    } ?: emptyList()
                )
            }
        MoreUiState(
            emptySet(),
            sections,
            sections.flatMap { section -> section.list }
        )
    }

    private suspend fun toSortUiState(): SortUiState = coroutineScope {
        val sortList = filterRepository.getRCaches(arrayOf("3112")).let {
            if (it.isSuccess) {
                it.getOrNull()?.firstOrNull()?.listCrowCodeInfo?.map { info ->
                    Pair(info.infoCode.orEmpty(), info.infoName.orEmpty())
                } ?: emptyList()
            } else emptyList()
        }
        // Index 0, the first sort option, is the default and matches what resetSortUiState
        // restores.
        SortUiState(
            selectedIndex = 0,
            list = sortList,
            parentKey = "3112",
            parentValue = "排序"
        )
    }

    /**
     * Returns to the first city with no district and no streets; like any confirm, this also
     * reloads the list.
     */
    fun resetDistrictUiState() {
        confirmDistrictUiState(
            selectedCityIndex = 0,
            selectedDistrictIndex = -1,
            selectedStreetIndex = emptySet()
        )
    }

    /**
     * Rebuilds the district state from the three chosen levels, relabels the 区域 tab, closes the
     * panel, and reloads the list filtered by the chosen district.
     */
    fun confirmDistrictUiState(
        selectedCityIndex: Int,
        selectedDistrictIndex: Int,
        selectedStreetIndex: Set<Int>,
    ) {
        val originals = filterUiState.value.districtUiState
        // Every city entry is rebuilt: only selectedCityIndex keeps the chosen district, and the
        // others go to -1. Inside each entry, a payload whose position is in selectedStreetIndex
        // receives the whole set and the rest are cleared. With {1, 3}, positions 1 and 3 both get
        // {1, 3}.
        val payloads = originals.payloads.mapIndexed { indexFirst, first ->
            val payload = first.payloads.mapIndexed { indexSecond, second ->
                if (selectedStreetIndex.contains(indexSecond)) {
                    second.copy(selectedIndex = selectedStreetIndex)
                } else {
                    second.copy(selectedIndex = emptySet())
                }
            }
            if (indexFirst == selectedCityIndex) {
                first.copy(
                    selectedIndex = selectedDistrictIndex,
                    payloads = payload
                )
            } else {
                first.copy(
                    selectedIndex = -1,
                    payloads = payload
                )
            }
        }
        val districtUiState = originals.copy(
            selectedIndex = selectedCityIndex,
            payloads = payloads,
        )
        // getCategory gives the tab label for this choice. Only the pair keyed 区域 is relabelled,
        // so the other tabs and their order are kept.
        val category = districtUiState.getCategory()
        val list = filterUiState.value.list.map {
            if (it.first == "区域") it.copy(second = category) else it
        }
        // Writing selectedIndex -1 closes the open panel as part of the same state update.
        _filterUiState.value = filterUiState.value.copy(
            selectedIndex = -1,
            list = list,
            districtUiState = districtUiState
        )

        // A blank or non-numeric id becomes null, which drops the county filter from the query.
        val districtId = districtUiState.getSelectedDistrict().toIntOrNull()

        _xinFangParams = xinFangParams.copy(
            countyCode = districtId
        )
        // Invalidation comes after the query write because the new source reads _xinFangParams
        // when it loads; reversing these steps could reload with the old district.
        pagingSourceFactory.invalidate()
    }

    /**
     * Clears both bounds and any chosen range.
     */
    fun resetPriceUiState() {
        confirmPriceUiState(
            minPrice = "",
            maxPrice = "",
            index = emptySet()
        )
    }

    fun confirmPriceUiState(
        minPrice: String,
        maxPrice: String,
        index: Set<Int>,
    ) {
        val priceUiState = filterUiState.value.priceUiState.copy(
            minPrice = minPrice,
            maxPrice = maxPrice,
            selectedIndex = index
        )
        val category = priceUiState.category
        val list = filterUiState.value.list.map {
            if (it.first == "价格") it.copy(second = category) else it
        }
        _filterUiState.value = filterUiState.value.copy(
            selectedIndex = -1,
            list = list,
            priceUiState = priceUiState
        )
        // Parsing as Int means a blank field gives null and drops that bound, and so does a
        // decimal such as "1.5"; "200" gives 200.
        val minPriceInt = priceUiState.minPrice.toIntOrNull()
        val maxPriceInt = priceUiState.maxPrice.toIntOrNull()
        val priceTag = priceUiState.priceTag
        // The three chained copies equal a single copy that sets priceMin, priceMax and priceTag
        // together.
        _xinFangParams =
            xinFangParams.copy(priceMin = minPriceInt).copy(priceMax = maxPriceInt)
                .copy(priceTag = priceTag)
        pagingSourceFactory.invalidate()
    }

    fun resetTypeUiState() {
        confirmTypeUiState(emptyMap())
    }

    /**
     * map goes from a section index to the chosen option positions in that section. With {0 to
     * {2}}, section 0 gets {2}, every other section is cleared, and the panel's own selectedIndex
     * becomes {0}.
     */
    fun confirmTypeUiState(map: Map<Int, Set<Int>>) {
        val selectSectionIndexSet = map.keys
        val selectSectionIndexes = map.values.toList()
        val typeUiState = filterUiState.value.typeUiState
        val sections = typeUiState.list.mapIndexed { idx, item ->
            if (selectSectionIndexSet.contains(idx))
                // getValue cannot miss here because idx was just found among the keys.
                item.copy(selectedIndex = map.getValue(idx))
            else
                item.copy(selectedIndex = emptySet())
        }
        val new = typeUiState.copy(
            selectedIndex = selectSectionIndexSet,
            list = sections
        )
        val category = new.category
        val list = filterUiState.value.list.map {
            if (it.first == "房型") it.copy(second = category) else it
        }
        _filterUiState.value = filterUiState.value.copy(
            selectedIndex = -1,
            list = list,
            typeUiState = new
        )
        _xinFangParams = xinFangParams.copy()
        pagingSourceFactory.invalidate()
    }

    fun resetMoreUiState() {
        confirmMoreUiState(emptyMap())
    }

    /**
     * Uses the same selection rule as confirmTypeUiState, but turns the chosen sections into four
     * tag fields on the query.
     */
    fun confirmMoreUiState(map: Map<Int, Set<Int>>) {
        val selectSectionIndexSet = map.keys
        val selectSectionIndexes = map.values.toList()
        val moreUiState = filterUiState.value.moreUiState
        val sections = moreUiState.list.mapIndexed { idx, item ->
            if (selectSectionIndexSet.contains(idx))
                item.copy(selectedIndex = map.getValue(idx))
            else
                item.copy(selectedIndex = emptySet())
        }
        val new = moreUiState.copy(
            selectedIndex = selectSectionIndexSet,
            list = sections
        )
        val category = new.category
        val list = filterUiState.value.list.map {
            if (it.first == "更多") it.copy(second = category) else it
        }
        _filterUiState.value = filterUiState.value.copy(
            selectedIndex = -1,
            list = list,
            moreUiState = new
        )
        // All four tags are written together, so changing one section also rewrites the others
        // from the same new state.
        _xinFangParams = xinFangParams.copy(
            houseTypeTag = new.houseTypeTag,
            decorateTag = new.decorateTag,
            saleTypeTag = new.saleTypeTag,
            selfTag = new.selfTag
        )
        pagingSourceFactory.invalidate()
    }

    fun resetSortUiState() {
        confirmSortUiState(
            index = 0
        )
    }

    fun confirmSortUiState(
        index: Int
    ) {
        val sortUiState = filterUiState.value.sortUiState.copy(
            selectedIndex = index
        )
        val category = sortUiState.category
        val list = filterUiState.value.list.map {
            if (it.first == "排序") it.copy(second = category) else it
        }
        _filterUiState.value = filterUiState.value.copy(
            selectedIndex = -1,
            list = list,
            sortUiState = sortUiState
        )
        // sort is derived inside SortUiState from the new selectedIndex, and the list then reloads
        // in that order.
        _xinFangParams = xinFangParams.copy(
            sort = sortUiState.sort
        )
        pagingSourceFactory.invalidate()
    }
}
