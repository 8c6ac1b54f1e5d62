/*
 * Keeps a list of base URLs in an app-private JSON file and the chosen api and h5 URLs in shared
 * preferences. All of this state is exposed through one UiState flow. Construction takes the
 * current two URLs from saved state and launches a load of the file. create, update and delete
 * change only the in-memory list; nothing reaches the file until saveToFile writes the list and
 * both URLs. read assigns an entry to the slot that setSelectedIndex chose earlier (0 api, 1 h5).
 */
package com.obvitra.compose

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray

class EnvViewModel(savedStateHandle: SavedStateHandle, context: Context) : ViewModel() {

    companion object {

        /**
         * The Application is passed as the Context, so the file and preferences are bound to the
         * application context rather than to an activity.
         */
        val Factory = viewModelFactory {
            initializer {
                EnvViewModel(
                    createSavedStateHandle(),
                    get(APPLICATION_KEY) as Application
                )
            }
        }
    }


    /**
     * selectedIndex is -1 when no slot is chosen; read acts only on 0 or 1.
     */
    data class UiState(
        val apiBaseUrl: String = "",
        val h5BaseUrl: String = "",
        val selectedIndex: Int = -1,
        val list: List<String> = emptyList(),
    )


    /**
     * The file stores only the list, while sp stores the two chosen URLs under api_base_url and
     * h5_base_url.
     */
    private val file = File(context.filesDir, "fsh_base_url_list.json")
    private val sp = context.getSharedPreferences("fsh_base_url", Context.MODE_PRIVATE)

    /**
     * These are read once at construction; refreshAll copies them into UiState when its load
     * finishes.
     */
    private val _apiBaseUrl: String? = savedStateHandle["apiBaseUrl"]
    private val _h5BaseUrl: String? = savedStateHandle["h5BaseUrl"]
    val apiBaseUrl get() = _apiBaseUrl!!
    val h5BaseUrl get() = _h5BaseUrl!!


    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Until the launched load completes, observers see the default UiState with empty strings and
     * an empty list.
     */
    init {
        refreshAll()
    }


    /**
     * This checks the in-memory list, so unsaved edits count.
     */
    fun contains(baseUrl: String): Boolean {
        return uiState.value.list.contains(baseUrl)
    }


    /**
     * block gets true before the write and false after it, for example to show progress; both
     * calls run on the view model scope, while the write runs on IO.
     */
    fun saveToFile(block: (Boolean) -> Unit) {
        viewModelScope.launch {
            block(true)
            writeToFile()
            block(false)
        }
    }

    fun setSelectedIndex(index: Int) {
        _uiState.value = uiState.value.copy(selectedIndex = index)
    }

    fun create(baseUrl: String) {
        if (uiState.value.list.contains(baseUrl)) return
        viewModelScope.launch {
            val list = (uiState.value.list + baseUrl).sorted()
            _uiState.value = uiState.value.copy(list = list)
        }
    }

    /**
     * index points into the sorted list. A successful pick resets selectedIndex to -1, so each
     * pick needs a new setSelectedIndex call.
     */
    fun read(index: Int) {
        val s = uiState.value.list[index]
        when (uiState.value.selectedIndex) {
            0 -> {
                _uiState.value = uiState.value.copy(apiBaseUrl = s, selectedIndex = -1)
                sp.edit { putString("api_base_url", s) }
            }

            1 -> {
                _uiState.value = uiState.value.copy(h5BaseUrl = s, selectedIndex = -1)
                sp.edit { putString("h5_base_url", s) }
            }
        }
    }

    /**
     * The replaced entry is re-sorted, so it may move. A value already present anywhere, even at
     * this same index, leaves the list unchanged.
     */
    fun update(index: Int, baseUrl: String) {
        if (uiState.value.list.contains(baseUrl)) return
        viewModelScope.launch {
            val list = uiState.value.list.toMutableList().also {
                it[index] = baseUrl
            }.sorted()
            _uiState.value = uiState.value.copy(list = list)
        }
    }

    /**
     * Removal is by position in the sorted list.
     */
    fun delete(index: Int) {
        viewModelScope.launch {
            val list = uiState.value.list.toMutableList().also {
                it.removeAt(index)
            }.sorted()
            _uiState.value = uiState.value.copy(list = list)
        }
    }


    /**
     * This replaces the list and both URLs but keeps selectedIndex.
     */
    private fun refreshAll() {
        viewModelScope.launch {
            val list = readFromFile()
            _uiState.value = uiState.value.copy(
                apiBaseUrl = apiBaseUrl,
                h5BaseUrl = h5BaseUrl,
                list = list,
            )
        }
    }

    /**
     * A missing file is created first, so a first run reads empty text and gets the seeded list.
     * Otherwise the text must be a JSON array of strings.
     */
    private suspend fun readFromFile(ioDispatcher: CoroutineDispatcher = Dispatchers.IO): List<String> =
        withContext(ioDispatcher) {
            var result = emptyList<String>()
            if (!file.exists()) file.createNewFile()
            if (file.exists()) {
                file.bufferedReader().use {
                    val s = it.readText()
                    if (s.isEmpty()) {
                        // An empty file is seeded with the built-in api and h5 base urls
                        result = buildList {
                            addAll(
                                listOf(
                                    "生产环境" to "https://api.company.example",
                                    "测试环境" to "https://apitest.company.example",
                                    "测试环境" to "http://203.0.113.10:8040",
                                    "测试环境" to "http://192.168.1.24:8040",
                                    "李雷" to "http://192.168.30.112:8040",
                                    "韩梅" to "http://192.168.30.196:8040",
                                    "韩梅" to "http://192.168.30.66:8040",
                                )
                            )
                            // This second group is the h5 addresses. In each pair, the first
                            // element is only a label and is dropped by the map below.
                            addAll(
                                listOf(
                                    "生产环境" to "https://m.company.example",
                                    "测试环境" to "https://mtest.company.example",
                                    "测试环境" to "http://192.168.1.30:8084",
                                    "陈立" to "http://192.168.30.202:8084",
                                    "刘洋" to "http://192.168.30.16:8084",
                                )
                            )
                        }.map { item -> item.second }.sorted()
                    } else {
                        val array = JSONArray(s)
                        result = (0 until array.length()).map { index ->
                            array.getString(index)
                        }
                    }
                }
            }
            return@withContext result
        }

    /**
     * The default list is taken when the call is made. Preferences are committed synchronously on
     * IO, and the writer overwrites the whole file.
     */
    private suspend fun writeToFile(
        list: List<String> = uiState.value.list,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    ) {
        withContext(ioDispatcher) {
            val apiBaseUrl = uiState.value.apiBaseUrl
            val h5BaseUrl = uiState.value.h5BaseUrl
            sp.edit(true) {
                putString("api_base_url", apiBaseUrl)
                putString("h5_base_url", h5BaseUrl)
            }
            file.bufferedWriter().use {
                it.write(JSONArray(list).toString())
                it.flush()
            }
        }
    }


}
