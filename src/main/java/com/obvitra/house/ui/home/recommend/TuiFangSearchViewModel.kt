package com.obvitra.house.ui.home.recommend

import dagger.hilt.android.lifecycle.HiltViewModel
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.obvitra.house.data.repository.SearchRepository
import com.obvitra.house.ui.state.SearchListItemState
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the selection being edited and the latest search results. The selection is seeded from the
 * saved-state argument, changed by the toggle and remove calls, and handed back through bundle
 * after submit.
 */
@HiltViewModel
class TuiFangSearchViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val searchRepository: SearchRepository,
) : ViewModel() {

    /**
     * selectedIndex holds the picked items as a set, and echoList mirrors it as id/title pairs in
     * the same order for display. The code here always leaves list empty.
     */
    data class UiState(
        val echoList: List<Pair<String, String>>,
        val selectedIndex: Set<SearchListItemState>,
        val list: List<SearchListItemState>,
    )

    /**
     * Read once at construction and expected to hold URI-encoded JSON of a list of
     * SearchListItemState.
     */
    private var _encodedJson: String? = savedStateHandle["selected_index"]
    private val _bundle = Bundle()
    /**
     * Exposes the same Bundle instance, so whatever submit writes is visible to the holder without
     * another call.
     */
    val bundle = _bundle

    /**
     * Holds the latest typed text. search compares against it to drop stale answers, so
     * updateKeyword must run before search for a result to be kept.
     */
    private val _searchKeyword = MutableStateFlow("")
    val searchKeyword = _searchKeyword.asStateFlow()
    private val _uiState = MutableStateFlow<UiState?>(null)
    val uiState = _uiState.asStateFlow()
    private val _searchUiState = MutableStateFlow<List<SearchListItemState>>(emptyList())
    val searchUiState = _searchUiState.asStateFlow()

    init {
        refreshAll()
    }

    fun updateKeyword(keywordV: String) {
        _searchKeyword.value = keywordV
    }

    /**
     * Toggles one item: an item already in the set by equals is removed, otherwise it is added.
     * Example: with {A} selected, passing B gives {A, B} and echoList [(A.id, A.title), (B.id,
     * B.title)]; passing A again then gives {B}.
     */
    fun updateSelectedIndex(index: SearchListItemState) {
        val selectedIndex = uiState.value?.selectedIndex ?: emptySet()
        val set = if (selectedIndex.contains(index)) {
            selectedIndex.minus(index)
        } else {
            selectedIndex.plus(index)
        }
        val echoList = set.map { Pair(it.id.toString(), it.title) }
        _uiState.value = UiState(echoList, set, emptyList())
    }

    fun updateSelectedIndex(id: String) {
        val selectedIndex = uiState.value?.selectedIndex ?: emptySet()
        // The id must belong to a selected item; otherwise firstOrNull yields null and !! throws.
        val index = selectedIndex.firstOrNull { it.id.toString() == id }!!
        val set = selectedIndex.minus(index)
        val echoList = set.map { Pair(it.id.toString(), it.title) }
        _uiState.value = UiState(echoList, set, emptyList())
    }

    fun search(keyword: String) {
        viewModelScope.launch {
            val result = searchRepository.getSearchList("110000", keyword)
            // The answers may come out of order: one for a keyword typed over since is dropped.
            if (keyword != searchKeyword.value) return@launch
            // A failed result becomes an empty list. A missing id maps to -1, and a missing type
            // or name maps to empty text. Type "0", "1" or "2" picks a label, and any other type
            // gives empty text.
            _searchUiState.value = result
                .getOrNull()?.map {
                    SearchListItemState(
                        (it.id ?: "-1").toLong(),
                        it.type ?: "",
                        when (it.type) {
                            "0" -> "城区"
                            "1" -> "商圈"
                            "2" -> "社区"
                            else -> ""
                        },
                        it.name ?: "",
                        buildString {
                            // The subtitle joins alias, area and street. With no alias and area
                            // "X", it is " X".
                            if (it.nameAlias != null) {
                                append(it.nameAlias)
                            }
                            if (it.areaName != null) {
                                append(" ")
                                append(it.areaName)
                            }
                            if (it.streetName != null) {
                                append(" | ")
                                append(it.streetName)
                            }
                        },
                        keyword
                    )
                } ?: emptyList()
        }
    }

    fun submit() {
        val selectedIndex = uiState.value?.selectedIndex
        // Stores the current selection as JSON under the same key that the constructor reads from
        // saved state.
        _bundle.putString("selected_index", GsonUtils.toJson(selectedIndex))
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // SearchListItemState objects rather than maps.
            val type = object : TypeToken<List<SearchListItemState>>() {}.type
            // The argument is URI-decoded before parsing. toSet then drops duplicates by equals
            // and keeps first-seen order for echoList.
            val selectedIndex: List<SearchListItemState> = GsonUtils.fromJson(Uri.decode(_encodedJson), type)
            val set = selectedIndex.toSet()
            val echoList = set.map { Pair(it.id.toString(), it.title) }
            _uiState.value = UiState(echoList, set, emptyList())
        }
    }
}
