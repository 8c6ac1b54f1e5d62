/*
 * Backs a tabbed news screen. It loads the news categories and builds one cached paging flow for
 * each tab, and it remembers each tab's scroll position and offset. The category list starts
 * loading only when it is first collected. Once it arrives, the "id" saved-state argument picks
 * the starting tab, so getSelectedTab and the Int pagerFlow depend on categoryFlow being collected
 * first.
 */
package com.obvitra.house.ui.news

import android.util.SparseIntArray
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.obvitra.house.data.repository.NewsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import jetpack.aac.remote_data_source.bean.NewsApiModel
import jetpack.aac.remote_data_source.bean.NewsDetails
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ZiXunViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository:NewsRepository
): ViewModel(){

    /**
     * Optional argument that picks the starting tab and keys the detail fetch.
     */
    private val id = savedStateHandle.get<String>("id")
    /**
     * Stays -1 until the category list has been emitted.
     */
    private var _selectedTab = -1

    // Two fixed tabs (recommended list, home-buying tips) are put in front of the fetched categories
    val categoryFlow:StateFlow<List<Triple<String,String,Flow<PagingData<NewsApiModel>>>>>  = flow {
            // A failed fetch gives an empty list, so the two fixed tabs appear only after a
            // successful fetch.
            emit(
                repository.fetchCategories()
                    .getOrNull()?.map {
                        it.infoCode.orEmpty() to it.infoName.orEmpty()
                    }?.toMutableList()?.apply {
                        add(0, "030001,030002" to "推荐")
                        add(1, "购房小知识" to "购房小知识")
                    }?.map {
                        // Each tab builds its own Pager once here, so its paged data survives tab
                        // switches.
                        Triple(it.first,it.second,pagerFlow(it.first))
                    }?.toList() ?: emptyList<Triple<String,String,Flow<PagingData<NewsApiModel>>>>()
            )
        }.onEach {
            val selected = it.indexOfFirst {entry ->
                entry.first == id
            }
            // Example: with id "购房小知识" the tab at index 1 is selected, and an unmatched id falls
            // back to 0.
            _selectedTab = if(selected != -1) selected else 0
        }.stateIn(viewModelScope,SharingStarted.Lazily, emptyList())

    /**
     * Keyed by tab index. SparseIntArray.get returns 0 for missing keys, so a tab that was never
     * scrolled starts at the top.
     */
    private val _positionCache = SparseIntArray()
    private val _offsetCache = SparseIntArray()

    private val detailFlow:StateFlow<NewsDetails?> = flow {
        // Emits null when there is no id or when the fetch fails.
        emit(id?.let { repository.fetchNewsDetails(it) }?.getOrNull())
    }.stateIn(viewModelScope, SharingStarted.Lazily,null)

    fun getSelectedTab():Int{
        return _selectedTab
    }

    fun onScrolled(page:Int,position:Int,offset:Int){
        // append stores or replaces the value for the page key.
        _positionCache.append(page, position)
        _offsetCache.append(page,offset)
    }

    fun onRefresh(page: Int){
        // After deletion, positionOf and offsetOf return 0, so a refreshed tab restarts at the
        // top.
        _positionCache.delete(page)
        _offsetCache.delete(page)
    }

    fun pagerFlow(position: Int): Flow<PagingData<NewsApiModel>>? {
        // Returns null while categories are still loading or when the position is out of range.
        return categoryFlow.value.getOrNull(position)?.third
    }

    fun positionOf(page: Int): Int {
        return _positionCache.get(page)
    }

    fun offsetOf(page: Int):Int{
        return _offsetCache.get(page)
    }

    private fun refreshAll(){
        viewModelScope.launch {
            flow {
                emit(
                    repository.fetchCategories()
                        .getOrNull()?.map {
                            it.infoCode.orEmpty() to it.infoName.orEmpty()
                        }?.toMutableList()?.apply {
                            add(0, "030001,030002" to "推荐")
                            add(1, "购房小知识" to "购房小知识")
                        }?.map {
                            Triple(it.first,it.second,pagerFlow(it.first))
                        }?.toList() ?: emptyList<Triple<String,String,Flow<PagingData<NewsApiModel>>>>()
                )
            }.onEach {
                val selected = it.indexOfFirst {entry ->
                    entry.first == id
                }
                _selectedTab = if(selected != -1) selected else 0
            }.stateIn(viewModelScope,SharingStarted.Lazily, emptyList())
        }
    }

    /**
     * The recommended key and the tips key each get their own source, and every other key loads
     * that category's news. Paging starts at key 1 with 10 items per page, and cachedIn keeps the
     * loaded pages for the ViewModel's lifetime.
     */
    private fun pagerFlow(categoryId: String): Flow<PagingData<NewsApiModel>> {
        return Pager(
            config = PagingConfig(pageSize = 10),
            initialKey = 1,
            pagingSourceFactory = {
                when {
                    categoryId == "030001,030002" ->{
                        repository.pagingSourceOfRecommendList()
                    }
                    categoryId ==  "购房小知识" || categoryId == null ->{
                        repository.pagingSourceOfTipsList()
                    }
                    else -> {
                        repository.pagingSourceOfNewsList(categoryId)
                    }
                }
            }
        ).flow.cachedIn(viewModelScope)
    }

    fun onTabSelected(position: Int) {
        // A later category emission overwrites this with the id-derived tab.
        _selectedTab = position
    }

}
