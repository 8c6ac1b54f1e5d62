/*
 * Holds the options of a sort picker and which one is selected. On creation it launches a single
 * load of the "3112" code entries from the filter repository and stores them in UiState.triple as
 * code/name pairs. The selection starts from the saved state handle and is changed through
 * onResetOrConfirm. The sort and category getters read both values from the current UiState.
 */
package com.obvitra.house.ui.house.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.FilterRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.RCache
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SortViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val filterRepository: FilterRepository,
) : ViewModel() {

    /**
     * Read only once, when _uiState is built; 0 if nothing is stored under the key.
     */
    private val savedSelectedIndex: Int
        get() = savedStateHandle["selected_index_sort"] ?: 0

    private val _uiState = MutableStateFlow(UiState(savedSelectedIndex))
    val uiState = _uiState.asStateFlow()

    /**
     * Gives the code of the selected pair, or "082001" while the list is empty or the index is out
     * of range.
     */
    val sort: String get() = uiState.value.let { uiState  ->
        uiState.triple.third.getOrNull(uiState.selectedIndex)?.first ?: "082001"
    }

    /**
     * With pairs ("082001","A") and ("082002","B"), index 1 gives "B", index 0 gives the fixed
     * label, and index 5 gives "".
     */
    val category: String get() = uiState.value.let { uiState  ->
        uiState.triple.third.getOrNull(uiState.selectedIndex)?.let {
            if (it.first == "082001") "排序" else it.second
        } ?: ""
    }

    init {
        refreshAll()
    }

    /**
     * The default of 0 selects the first option.
     */
    fun onResetOrConfirm(selectedIndex: Int = 0) {
        _uiState.value = uiState.value.copy(
            selectedIndex = selectedIndex
        )
    }

    private fun refreshAll() {
        viewModelScope.launch {
            val triple = getSorts()
            _uiState.value = uiState.value.copy(
                triple = triple
            )
        }
    }

    /**
     * A failed repository result becomes an empty list through getOrDefault. Only the first cache
     * entry is used, and a null code or name becomes "".
     */
    private suspend fun getSorts(): Triple<String, String, List<Pair<String,String>>> {
        return coroutineScope {
            val sortCategoryResult = filterRepository.getRCaches(arrayOf("3112"))
            val sortType = sortCategoryResult.map { list: List<RCache> ->
                val cache = list.firstOrNull()
                val listCrowCodeInfo = cache?.listCrowCodeInfo ?: emptyList()
                listCrowCodeInfo.map { info -> Pair(info.infoCode ?: "" , info.infoName ?: "") }
            }.getOrDefault(emptyList())
            Triple("3112", "排序", sortType)
        }
    }

    data class UiState(
        val selectedIndex:Int,
        val triple: Triple<String,String, List<Pair<String,String>>> = Triple("","", emptyList())
    )

}
