package com.obvitra.house.ui.house.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.FilterRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.RCache
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds a restored selection of items grouped by list position and a list of three groups fetched
 * together; getters turn the current selection into code lists per group id and a single display
 * label. Selections come from the saved state once at construction and later only through
 * onResetOrConfirm. The list arrives asynchronously after init, so anything read before then sees
 * the restored selection against an empty list.
 */
@HiltViewModel
class TypeViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val filterRepository: FilterRepository
) :
    ViewModel() {

    data class UiState(
        val selectedIndex: Map<Int, Set<Int>>,
        val list: List<Triple<String, String, List<Pair<String, String>>>> = emptyList()
    )

    // Saved selections: a JSON object mapping a list position to an array of selected item positions.
    private val _selectedIndex: Map<Int, Set<Int>> =
        savedStateHandle.get<String>("selected_index_type")?.let {
            val selectedIndex = mutableMapOf<Int, Set<Int>>()
            /**
             * org.json throws on malformed text or a non-array value, so a bad saved string fails
             * construction.
             */
            val jsonObject = JSONObject(it)
            jsonObject.keys().forEach { parentKey ->
                val child = mutableSetOf<Int>()
                val jsonArray = jsonObject.getJSONArray(parentKey)
                for (index in 0 until jsonArray.length()) {
                    child.add(jsonArray.getInt(index))
                }
                selectedIndex[parentKey.toInt()] = child.toSet()
            }
            selectedIndex.toMap()
        } ?: emptyMap()

    /**
     * Initializers run top to bottom, so _selectedIndex must be built before this line and the
     * init block must stay below it.
     */
    private val _uiState = MutableStateFlow(UiState(_selectedIndex))
    val uiState = _uiState.asStateFlow()

    init {
        refreshAll()
    }

    /**
     * Replaces the whole selection and keeps the list; calling with no argument clears every
     * group.
     */
    fun onResetOrConfirm(selectedIndex: Map<Int, Set<Int>> = emptyMap()) {
        _uiState.value =
            uiState.value.copy(
                selectedIndex = selectedIndex
            )
    }

    val bedTag: List<String>
        get() {
            return toTag("3037")
        }

    val livingTag: List<String>
        get() {
            return toTag("3038")
        }

    val toiletTag: List<String>
        get() {
            return toTag("3039")
        }

    val category: String
        get() {
            val uiState = uiState.value
            // Counts selected items across all groups, e.g. {0:{1,2}, 1:{}} gives 2 and the
            // multi-choice label.
            return uiState.selectedIndex.values.flatten().size.let {
                when {
                    it > 1 -> "房型(多选)"
                    it == 1 -> {
                        // With a total of one, exactly one entry has a set of size one; empty sets
                        // elsewhere are skipped, e.g. {0:{}, 2:{3}} yields key 2 and item 3.
                        uiState.selectedIndex.filter { e -> e.value.size == 1 }.let { map ->
                            val key = map.keys.first()
                            val itemIndex = map.values.first().first()
                            // Indexes into the filtered list, so the stored positions are only
                            // valid against the list they were chosen from; a saved selection
                            // restored before the list loads, or after a group drops out as empty,
                            // can point past its end, and then the plain label is returned.
                            return uiState.list.getOrNull(key)?.third?.getOrNull(itemIndex)?.second
                                ?: "房型"
                        }
                    }

                    else -> "房型"
                }
            }
        }

    /**
     * Returns the codes (first of each pair) of the selected items in the group with this id, or
     * an empty list when that group is absent.
     */
    private fun toTag(setId: String): List<String> {
        val uiState = uiState.value
        // The selection map is keyed by the group's position in the loaded list, not by its id;
        // with the middle group dropped, the last group sits at position 1.
        val index = uiState.list.indexOfFirst {
            it.first == setId
        }
        // A missing group gives -1 here, which finds no selection.
        val selectedIndex: Set<Int> = uiState.selectedIndex[index] ?: emptySet()
        return uiState.list.find { it.first == setId }
            ?.third
            ?.filterIndexed { index, _ ->
                selectedIndex.contains(index)
            }?.map {
                it.first
            } ?: emptyList()
    }

    private fun refreshAll() {
        viewModelScope.launch {
            val listOf = getTypes()
            _uiState.value = uiState.value.copy(
                list = listOf
                    .filter {
                        it.third.isNotEmpty()
                    }
            )
        }
    }

    /**
     * Starts the three fetches concurrently and waits for all; a thrown exception in one cancels
     * the others through coroutineScope.
     */
    private suspend fun getTypes(): List<Triple<String, String, List<Pair<String, String>>>> {
        return coroutineScope {
            val bedTypes = async {
                filterRepository.getRCaches(arrayOf("3037")) }
            val livingTypes = async {
                filterRepository.getRCaches(arrayOf("3038")) }
            val toiletTypes = async {
                filterRepository.getRCaches(arrayOf("3039")) }

            // A failed result, an empty cache list or a null code list all give an empty list;
            // only the first cache is read, and null codes or names become empty strings.
            fun toPairList(result: Result<List<RCache>>): List<Pair<String, String>> {
                return if (result.isSuccess) {
                    result.getOrThrow()
                        .firstOrNull()?.listCrowCodeInfo?.map { it.infoCode.orEmpty() to it.infoName.orEmpty() }
                        ?: emptyList()
                } else emptyList()
            }

            val bedList = toPairList(bedTypes.await())
            val livingList = toPairList(livingTypes.await())
            val toiletList = toPairList(toiletTypes.await())

            // Groups keep this fixed order, and empty ones are removed, which sets the positions
            // the selection map refers to.
            listOf(
                Triple("3037", "房型", bedList),
                Triple("3038", "房型", livingList),
                Triple("3039", "房型", toiletList)
            ).filter { it.third.isNotEmpty() }
        }
    }
}
