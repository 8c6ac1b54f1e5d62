/*
 * Loads the option groups for a new-home preference form and submits the user's picks. When the
 * view model is created, refreshAll fetches the districts and five cached option groups at the
 * same time. It then publishes one UiState whose first item is the location group, keyed by an
 * empty setId. uiState stays null until both fetches finish. updateItem swaps one item's
 * selection, and submit turns each group's selection into comma-joined codes, looked up by setId.
 */
package com.obvitra.house.ui.house.firsthand.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.dto.XinFangFormParams
import com.obvitra.house.data.repository.FilterRepository
import com.obvitra.house.data.repository.XinFangRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class XinFangYiXiangViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val xinFangRepository: XinFangRepository,
    private val filterRepository: FilterRepository,
) : ViewModel() {
    data class UiState(
        val selectedIndex: Set<Int>,
        val list: List<ItemUiState>,
    )

    data class ItemUiState(
        val setId: String,
        val title: String,
        val selectedIndex: Set<Int>,
        val list: List<String>,
        val pairList: List<Pair<String, String>>
    )

    private val _uiState = MutableStateFlow<UiState?>(null)
    val uiState = _uiState.asStateFlow()

    init {
        refreshAll()
    }

    /**
     * Does nothing while the state is still null; index must be a valid position in the current
     * list.
     */
    fun updateItem(index: Int, set: Set<Int>) {
        val uiState = uiState.value ?: return
        val item = uiState.list[index]
        val newItem = item.copy(selectedIndex = set)
        val newList = uiState.list.toMutableList()
        newList[index] = newItem
        _uiState.update { it?.copy(list = newList.toList()) }
    }

    fun submit(block: (Boolean) -> Unit) {
        // The callback runs inside viewModelScope and receives only whether the repository
        // reported success. Location is looked up by the empty setId given to the first item in
        // refreshAll.
        viewModelScope.launch {
            val params = XinFangFormParams(
                areaIds = toRequestTag(""),
                price = toRequestTag("3034"),
                doorModel = toRequestTag("3037"),
                checkIn = toRequestTag("3161"),
                decorate = toRequestTag("3030"),
                personalized = toRequestTag("3197")
            )
            val res = xinFangRepository.submitXinFangForm(params)
            block(res.isSuccess)
        }
    }

    // Joins the codes of the selected options of the item with the given setId.
    private fun toRequestTag(setId: String): String? {
        val uiState = uiState.value?.list ?: return null
        val target = uiState.firstOrNull { it.setId == setId }
            ?: return null
        // Returns null if the state isn't loaded or no item has this setId, and an empty string if
        // nothing is selected. Example: pairList [("a","x"),("b","y"),("c","z")] with
        // selectedIndex {0,2} gives "a,c".
        return target.pairList.filterIndexed { index, _ ->
            target.selectedIndex.contains(index)
        }.joinToString(",") {
            it.first
        }
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // Both fetches run concurrently; if the district fetch fails, the location group
            // simply has no options.
            val first = async { toDistrictList() }
            val other = async { toOtherList() }
            val districts = first.await()
            val firstItem = ItemUiState(
                setId = "",
                title = "位置：",
                selectedIndex = setOf(),
                list = districts.map { it.second },
                pairList = districts
            )
            val otherItems = other.await()
            val list = listOf(firstItem) + otherItems
            // Replaces the whole state at once, so any selections made through updateItem before
            // this point are lost.
            _uiState.value = UiState(selectedIndex = setOf(), list = list)
        }
    }

    private suspend fun toDistrictList(): List<Pair<String, String>> {
        return filterRepository.getDistricts().getOrNull()?.map {
            Pair(it.id.orEmpty(), it.name.orEmpty())
        } ?: listOf()
    }

    private suspend fun toOtherList(): List<ItemUiState> = coroutineScope {
        val serIds = listOf(
            Pair("3034", "价格："),
            Pair("3037", "户型："),
            Pair("3161", "入住时间："),
            Pair("3030", "装修："),
            Pair("3197", "个性化需求："),
        )
        val setIds = serIds.map { it.first }.toTypedArray()
        val list = filterRepository.getRCaches(setIds).getOrNull() ?: listOf()
        // Each returned cache is labelled by position with the setId and title requested at the
        // same index, so the caches are expected in request order.
        list.mapIndexed { index, rCache ->
            val (setId, title) = serIds[index]
            // A null option list gives an item with no choices; missing codes or names become
            // empty strings.
            val pairs = rCache.listCrowCodeInfo?.map {
                Pair(first = it.infoCode.orEmpty(), second = it.infoName.orEmpty())
            } ?: listOf()
            ItemUiState(
                setId = setId, title = title, selectedIndex = setOf(), list = pairs.map { it.second },
                pairList = pairs
            )
        }
    }
}
