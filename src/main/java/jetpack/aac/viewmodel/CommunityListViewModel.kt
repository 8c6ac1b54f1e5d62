/*
 * Drives a paged community list whose query is a CommunityBody built from the filter panels
 * inherited from CommunityFilterViewModel. On creation it loads all four cover states and
 * publishes the filter bar. Each confirm or reset copies the matching panel's fields into
 * requestBody. The Pager reads requestBody only when its factory creates a PagingSource, so a
 * changed body reaches the list with the next PagingSource the pager builds.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.repository.CommunityBody
import jetpack.aac.repository.CommunityRepository
import jetpack.aac.repository.FilterRepository
import jetpack.aac.repository.PAGING_INITIAL_KEY
import jetpack.aac.repository.PAGING_PAGE_SIZE
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@HiltViewModel
class CommunityListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: CommunityRepository,
    private val filterRepository: FilterRepository
) :
    CommunityFilterViewModel(filterRepository) {

    /**
     * Never mutated in place; onConfirmClick replaces it with a copy holding the current filter
     * values.
     */
    private var requestBody = CommunityBody()
    /**
     * cachedIn keeps loaded pages for the life of viewModelScope, so a collector that
     * resubscribes, for example after a configuration change, receives the cached pages instead of
     * triggering a fresh load.
     */
    val flow: Flow<PagingData<Community>> = Pager(
        PagingConfig(
            pageSize = PAGING_PAGE_SIZE
        ),
        initialKey = PAGING_INITIAL_KEY,
        pagingSourceFactory = {
            repository.createCommunityListPagingSource(requestBody)
        }
    ).flow.cachedIn(viewModelScope)
    var verticalOffset: Int = 0

    init {
        refresh()
    }

    /**
     * Because onConfirmClick is overridden, this runs the base reset, then this class's
     * onConfirmClick. That method applies the same base state update again before writing the
     * panel's fields into requestBody.
     */
    override fun onResetClick(coverUiState: CommunityCoverUiState) {
        super.onResetClick(coverUiState)
        onConfirmClick(coverUiState)
    }

    override fun onConfirmClick(coverUiState: CommunityCoverUiState) {
        super.onConfirmClick(coverUiState)
        // Each branch copies only when a field differs, so confirming unchanged values keeps the
        // same requestBody instance.
        when (coverUiState) {
            is CommunityCoverUiState.DistrictUiState -> {
                val countyIds = coverUiState.countyIds
                val streetIds = coverUiState.streetIds
                if ((countyIds != requestBody.countyIds) || (streetIds != requestBody.streetIds))
                    requestBody = requestBody.copy(countyIds = countyIds, streetIds = streetIds)
            }
            is CommunityCoverUiState.PriceUiState -> {
                val minPrice = coverUiState.minPrice
                val maxPrice = coverUiState.maxPrice
                val priceRange = coverUiState.priceRange
                if ((minPrice != requestBody.minPrice) ||
                    (maxPrice != requestBody.maxPrice) ||
                    (priceRange != requestBody.priceRange)
                )
                    requestBody = requestBody.copy(
                        minPrice = minPrice,
                        maxPrice = maxPrice,
                        priceRange = priceRange
                    )
            }
            is CommunityCoverUiState.MoreUiState -> {
                val buildingAges = coverUiState.buildingAges
                val buildTypes = coverUiState.buildTypes
                if ((buildingAges != requestBody.buildingAges) ||
                    (buildTypes != requestBody.buildTypes)
                )
                    requestBody = requestBody.copy(
                        buildingAges = buildingAges,
                        buildTypes = buildTypes
                    )
            }
            is CommunityCoverUiState.SortUiState -> {
                val orderType = coverUiState.orderType
                if (orderType != requestBody.orderType)
                    requestBody = requestBody.copy(orderType = orderType)
            }
        }
    }

    private fun refresh() {
        // The four fetches run one after another inside one coroutine, and filterUiState keeps its
        // default value until all of them have returned.
        viewModelScope.launch {
            val districtState = fetchDistrictUiState()
            val priceState = fetchPriceUiState()
            val moreState = fetchMoreUiState()
            val sortState = fetchSortUiState()
            val categories = listOf("区域", "价格", "更多", "排序")
            // Each label is paired with itself, so first and second start equal. Payload lists the
            // cover states in the same order as the categories, so selectedIndex addresses both
            // lists at once.
            categories.map { it to it }.let { pairs ->
                _filterUiState.value =
                    CommunityFilterUiState(
                        selectedIndex = -1,
                        categories = pairs,
                        payload = listOf(districtState, priceState, moreState, sortState)
                    )
            }
        }
    }
}
