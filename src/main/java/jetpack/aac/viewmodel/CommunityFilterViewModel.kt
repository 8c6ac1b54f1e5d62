/*
 * Holds the filter bar's state as a single StateFlow of CommunityFilterUiState. The state records
 * which category panel is open (selectedIndex, with -1 meaning none), the label pair shown for
 * each category, and one cover state per category in payload. Click handlers copy the current
 * value and publish a new one. The protected fetch helpers turn repository results into starting
 * cover states for a subclass to assemble into the bar.
 */
package jetpack.aac.viewmodel

import androidx.lifecycle.ViewModel
import jetpack.aac.repository.FilterRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class CommunityFilterViewModel(private val repository: FilterRepository) : ViewModel() {

    /**
     * Subclasses must change only .value here: filterUiState keeps the flow object captured at
     * construction, so replacing this var with a new flow would leave observers watching the old
     * one.
     */
    protected var _filterUiState: MutableStateFlow<CommunityFilterUiState> =
        MutableStateFlow(CommunityFilterUiState())
    val filterUiState: StateFlow<CommunityFilterUiState> = _filterUiState

    fun onCoverClick() {
        _filterUiState.value = _filterUiState.value.copy(selectedIndex = -1)
    }

    /**
     * Clicking the open category closes it, and clicking another one opens that one instead: with
     * selectedIndex 2, clicking 2 gives -1 and clicking 1 gives 1.
     */
    fun onCategoryClick(position: Int) {
        _filterUiState.value =
            _filterUiState.value.copy(selectedIndex = if (position == _filterUiState.value.selectedIndex) -1 else position)
    }

    /**
     * Every category pair whose first matches coverUiState.categoryId gets its label replaced by
     * coverUiState.category. Every payload entry with that categoryId is swapped for coverUiState.
     * With no match, both lists stay as they are. The open panel is closed in the same single
     * update.
     */
    open fun onResetClick(coverUiState: CommunityCoverUiState) {
        val categories = _filterUiState.value.categories.map {
            if (it.first == coverUiState.categoryId) {
                it.copy(second = coverUiState.category)
            } else it
        }
        val payload = _filterUiState.value.payload.map {
            if (it.categoryId == coverUiState.categoryId) {
                coverUiState
            } else it
        }
        _filterUiState.value = _filterUiState.value.copy(
            selectedIndex = -1,
            categories = categories,
            payload = payload
        )
    }

    open fun onConfirmClick(coverUiState: CommunityCoverUiState) {
        val categories = _filterUiState.value.categories.map {
            if (it.first == coverUiState.categoryId) {
                it.copy(second = coverUiState.category)
            } else it
        }
        val payload = _filterUiState.value.payload.map {
            if (it.categoryId == coverUiState.categoryId) {
                coverUiState
            } else it
        }
        _filterUiState.value = _filterUiState.value.copy(
            selectedIndex = -1,
            categories = categories,
            payload = payload
        )
    }

    protected suspend fun fetchDistrictUiState(): CommunityCoverUiState.DistrictUiState {
        val countyList = repository.fetchDistrictList()
        // The selected county is "" and the street set holds one "" entry, not an empty set.
        return CommunityCoverUiState.DistrictUiState(countyList, "", setOf(""))
    }

    protected suspend fun fetchPriceUiState(): CommunityCoverUiState.PriceUiState {
        // A failed Result becomes an empty option list rather than an error, so the price panel
        // still appears with no preset ranges.
        val priceList = repository.fetch3180().getOrNull() ?: listOf()
        return CommunityCoverUiState.PriceUiState(null, null, "3180", priceList, null)
    }

    protected suspend fun fetchMoreUiState(): CommunityCoverUiState.MoreUiState {
        // Either lookup failing gives that group an empty list; the other group is still filled.
        val flatAges =
            repository.fetch3159().getOrNull() ?: listOf()
        val buildTypes =
            repository.fetch3033().getOrNull() ?: listOf()
        return CommunityCoverUiState.MoreUiState(
            listOf(
                Triple("3159", "楼龄", flatAges),
                Triple("3033", "建筑类型", buildTypes)
            ),
            emptyMap()
        )
    }

    protected suspend fun fetchSortUiState(): CommunityCoverUiState.SortUiState {
        val sortList =
            repository.fetch3181().getOrNull() ?: listOf()
        // The default order is the first option's key, or "" when no options came back.
        return CommunityCoverUiState.SortUiState(
            "",
            sortList,
            sortList.firstOrNull()?.first ?: ""
        )
    }
}
