/*
 * Holds a filter screen's UI state in one StateFlow and updates it from click handlers, each of
 * which assigns a copy of the current FilterUiState with some fields changed. A selectedIndex of
 * -1 means no category is open. Confirm and reset close the open category and merge the given
 * CoverUiState into categories and payload by category id. The protected suspend fetchers turn
 * repository results into CoverUiState variants; subclasses call them and place the results in the
 * state.
 */
package jetpack.aac.viewmodel

import androidx.lifecycle.ViewModel
import jetpack.aac.repository.FilterRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class FilterViewModel(private val repository: FilterRepository) : ViewModel() {

    /**
     * The writable backing flow is protected, so subclasses can publish new states while outside
     * callers only read filterUiState.
     */
    protected var _filterUiState = MutableStateFlow(FilterUiState())
    val filterUiState: StateFlow<FilterUiState> = _filterUiState

    fun onCategoryClick(position: Int) {
        // Tapping the open category again closes it: with selectedIndex 2, position 2 gives -1,
        // while position 3 gives 3.
        val selectedIndex = if (position == filterUiState.value.selectedIndex) -1 else position
        _filterUiState.value = _filterUiState.value.copy(selectedIndex = selectedIndex)
    }

    fun onCoverClick() {
        _filterUiState.value = _filterUiState.value.copy(selectedIndex = -1)
    }

    open fun onConfirmClick(coverUiState: CoverUiState) {
        val newCategories = filterUiState.value.categories.map {
            // Only the category pair whose first equals the cover's categoryId gets a new label,
            // which is "" when category is null. An unknown id leaves the list unchanged.
            if (it.first == coverUiState.categoryId) it.copy(second = coverUiState.category.orEmpty()) else it
        }
        val newPayload = filterUiState.value.payload.map {
            // The whole cover state for a matching id is replaced, not merged field by field.
            if (it.categoryId == coverUiState.categoryId) coverUiState else it
        }
        _filterUiState.value = _filterUiState.value.copy(
            selectedIndex = -1,
            categories = newCategories,
            payload = newPayload
        )
    }

    /**
     * Applies the same merge as onConfirmClick. Subclasses can override either handler separately.
     */
    open fun onResetClick(coverUiState: CoverUiState) {
        val newCategories = filterUiState.value.categories.map {
            if (it.first == coverUiState.categoryId) it.copy(second = coverUiState.category.orEmpty()) else it
        }
        val newPayload = filterUiState.value.payload.map {
            if (it.categoryId == coverUiState.categoryId) coverUiState else it
        }
        _filterUiState.value = _filterUiState.value.copy(
            selectedIndex = -1,
            categories = newCategories,
            payload = newPayload
        )
    }

    // Each fetch falls back to an empty default state when the request fails.
    protected suspend fun fetchDistrictUiState(): CoverUiState.DistrictUiState {
        // getOrElse is inline, so the return inside its lambda exits the whole function with the
        // empty default.
        val districts = repository.fetchDistricts().getOrElse { return CoverUiState.DistrictUiState() }
        return CoverUiState.DistrictUiState(
            0,
            setOf(""),
            list = districts.map { it.id.orEmpty() to it.name.orEmpty() },
            payload = districts.associate {
                // Street lists are keyed by district id. If ids repeat, associate keeps the last
                // entry, and districts missing an id share the "" key.
                it.id.orEmpty() to it.listStreet.orEmpty().map { street -> street.id.orEmpty() to street.name.orEmpty() }
            }
        )
    }

    protected suspend fun fetchPriceUiState(): CoverUiState.PriceUiState {
        val prices = repository.fetchPrices().getOrElse { return CoverUiState.PriceUiState() }
        return CoverUiState.PriceUiState(
            null,
            null,
            emptySet(),
            list = prices.map { it.infoCode.orEmpty() to it.infoName.orEmpty() }
        )
    }

    protected suspend fun fetchTypeUiState(): CoverUiState.TypeUiState {
        val types = repository.fetchTypes().getOrElse { return CoverUiState.TypeUiState() }
        return CoverUiState.TypeUiState(
            emptySet(),
            list = types.map { it.setId.orEmpty() to it.name.orEmpty() },
            payload = types.associate {
                // Each type set id maps to its code and name pairs, built the same way as the
                // district street map.
                it.setId.orEmpty() to it.listCrowCodeInfo.orEmpty().map { info -> info.infoCode.orEmpty() to info.infoName.orEmpty() }
            }
        )
    }

    protected suspend fun fetchMoreUiState(): CoverUiState.MoreUiState {
        val mores = repository.fetchMores().getOrElse { return CoverUiState.MoreUiState() }
        return CoverUiState.MoreUiState(
            emptySet(),
            list = mores.map { it.setId.orEmpty() to it.name.orEmpty() },
            payload = mores.associate {
                it.setId.orEmpty() to it.listCrowCodeInfo.orEmpty().map { info -> info.infoCode.orEmpty() to info.infoName.orEmpty() }
            }
        )
    }

    protected suspend fun fetchSortUiState(): CoverUiState.SortUiState {
        // Sort starts with 0 as its first argument, unlike the empty sets used by the type and
        // more states.
        val sorts = repository.fetchSorts().getOrElse { return CoverUiState.SortUiState() }
        return CoverUiState.SortUiState(
            0,
            list = sorts.map { it.infoCode.orEmpty() to it.infoName.orEmpty() }
        )
    }
}
