/*
 * Holds the search state behind a paged house list. Filter panels confirmed through the inherited
 * FilterViewModel callbacks fold their choices into one FilterRequestBody. The Pager factory reads
 * that body each time it builds a new paging source, so changed filters apply to the next source
 * it creates. refresh, run from init, publishes hot tags, three banner lists and the five filter
 * panels through StateFlows. A separate boolean flow is flipped by onPanoramaClick.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.repository.FilterRepository
import jetpack.aac.repository.HouseRepository
import jetpack.aac.repository.PAGING_INITIAL_KEY
import jetpack.aac.repository.PAGING_PAGE_SIZE
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class HouseListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: HouseRepository,
    private val filterRepository: FilterRepository,
) : FilterViewModel(filterRepository) {

    /**
     * Replaced through copy on each change rather than edited in place; the Pager factory below
     * reads whatever instance it holds at that moment.
     */
    private var requestBody = FilterRequestBody()

    private val _uiState = MutableStateFlow(HouseCenterUiState())
    val uiState: StateFlow<HouseCenterUiState> = _uiState

    private val _hotTagUiState = MutableStateFlow(HotTagUiState())
    val hotTagUiState: StateFlow<HotTagUiState> = _hotTagUiState

    private val _switchUiState = MutableStateFlow(false)
    val switchUiState: StateFlow<Boolean> = _switchUiState

    /**
     * cachedIn ties the paged cache to viewModelScope, so collectors share loaded pages until the
     * view model is cleared.
     */
    val flow: Flow<PagingData<House>> = Pager(config = PagingConfig(pageSize = PAGING_PAGE_SIZE), initialKey = PAGING_INITIAL_KEY) {
        // Runs once per new PagingSource, so a source queries with the body current at its
        // creation, not at construction.
        repository.getHousePagingSource(requestBody)
    }.flow.cachedIn(viewModelScope)

    /**
     * Not read in this class; held here so the value lives as long as the view model.
     */
    var onDestroyViewCalled: Boolean = false

    /**
     * Generated once per view model, so the id stays the same across view recreation while the
     * view model lives.
     */
    val rvId = View.generateViewId()
    var verticalOffset = 0

    /**
     * Loads data once per view model creation, before any view collects the flows.
     */
    init {
        refresh()
    }

    fun onPanoramaClick() {
        _switchUiState.value = !_switchUiState.value
    }

    /**
     * After the parent resets the panel, the reset state is confirmed so requestBody drops that
     * panel's criteria too.
     */
    override fun onResetClick(coverUiState: CoverUiState) {
        super.onResetClick(coverUiState)
        onConfirmClick(coverUiState)
    }

    /**
     * Each branch copies only its own panel's fields, leaving other panels' criteria intact, and
     * copies only when a value differs, so an unchanged confirm keeps the same requestBody.
     */
    override fun onConfirmClick(coverUiState: CoverUiState) {
        super.onConfirmClick(coverUiState)
        when (coverUiState) {
            is CoverUiState.DistrictUiState -> {
                val areaId = coverUiState.areaId
                val streetTag = coverUiState.streetTag
                if (areaId != requestBody.areaId || streetTag != requestBody.streetTag) {
                    requestBody = requestBody.copy(areaId = areaId, streetTag = streetTag)
                }
            }
            is CoverUiState.PriceUiState -> {
                val min = coverUiState.minPrice
                val max = coverUiState.maxPrice
                val tag = coverUiState.priceTag
                if (min != requestBody.minPrice || max != requestBody.maxPrice || tag != requestBody.priceTag) {
                    requestBody = requestBody.copy(minPrice = min, maxPrice = max, priceTag = tag)
                }
            }
            is CoverUiState.TypeUiState -> {
                val bed = coverUiState.bedTag
                val living = coverUiState.livingTag
                val toilet = coverUiState.toiletTag
                if (bed != requestBody.bedTag || living != requestBody.livingTag || toilet != requestBody.toiletTag) {
                    requestBody = requestBody.copy(bedTag = bed, livingTag = living, toiletTag = toilet)
                }
            }
            is CoverUiState.MoreUiState -> {
                val origin = coverUiState.originTag
                val build = coverUiState.buildTag
                val toward = coverUiState.towardTag
                val elevator = coverUiState.elevatorTag
                val decorate = coverUiState.decorateTag
                val heating = coverUiState.heatingTag
                if (origin != requestBody.originTag
                    || build != requestBody.buildTag
                    || toward != requestBody.towardTag
                    || elevator != requestBody.elevatorTag
                    || decorate != requestBody.decorateTag
                    || heating != requestBody.heatingTag
                ) {
                    requestBody = requestBody.copy(
                        originTag = origin,
                        buildTag = build,
                        towardTag = toward,
                        elevatorTag = elevator,
                        decorateTag = decorate,
                        heatingTag = heating,
                    )
                }
            }
            is CoverUiState.SortUiState -> {
                val sort = coverUiState.sort
                if (sort != requestBody.sort) {
                    requestBody = requestBody.copy(sort = sort)
                }
            }
        }
    }

    /**
     * The position is stored even when out of range; getOrNull then yields null and houseTag is
     * cleared. With the five tags from refresh, position 2 sets houseTag to "7" and position 5
     * sets it to null.
     */
    fun onHotTagClick(position: Int) {
        _hotTagUiState.value = _hotTagUiState.value.copy(selectedIndex = position)
        val hotTag = _hotTagUiState.value.hotTagList.getOrNull(position)?.first
        requestBody = requestBody.copy(houseTag = hotTag)
    }

    fun refresh() {
        viewModelScope.launch {
            val hotTagList = listOf(
                "3" to "满五年",
                "4" to "满两年",
                "7" to "7日上新",
                "8" to "南北通透",
                "9" to "黄金楼层",
            )
            _hotTagUiState.value = HotTagUiState(-1, hotTagList)
            // A failed lookup becomes an empty list, so one failing call does not stop the rest;
            // the three calls run one after another in this coroutine.
            val bannerList = repository.getBannerList("040007").getOrNull() ?: listOf()
            val newsList = repository.getBannerList("040021").getOrNull() ?: listOf()
            val titleList = repository.getBannerList("040022").getOrNull() ?: listOf()
            // Passed positionally, so the lists fill the first three constructor parameters of
            // HouseCenterUiState in this order.
            _uiState.value = _uiState.value.copy(bannerList, newsList, titleList)
            val districtUiState = fetchDistrictUiState()
            val priceUiState = fetchPriceUiState()
            val typeUiState = fetchTypeUiState()
            val moreUiState = fetchMoreUiState()
            val sortUiState = fetchSortUiState()
            // Each title is paired with itself; the order must match contentData so that tab i
            // opens panel i.
            val titleData = listOf("区域", "价格", "房型", "更多", "排序").map { it to it }
            val contentData = listOf(districtUiState, priceUiState, typeUiState, moreUiState, sortUiState)
            // selectedIndex -1 leaves every filter tab closed.
            _filterUiState.value = FilterUiState(selectedIndex = -1, titleData, contentData)
        }
    }

}
