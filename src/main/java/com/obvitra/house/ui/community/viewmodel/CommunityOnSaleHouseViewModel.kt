/*
 * Backs a community's on-sale house list with a filter bar: the community id and name come from
 * the saved state, the id seeds a FilterRequestBody, and a Pager loads House pages from a paging
 * source built from that body. Filter tabs live in a StateFlow of FilterUiState, where setValue
 * opens a tab, dismiss closes it, and resetOrConfirm writes the chosen label, merges the Query
 * into a new body and invalidates paging. Because the paging source factory reads the current body
 * each time it builds a source, replacing body and then invalidating is what reloads the list with
 * new filters.
 */
package com.obvitra.house.ui.community.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.obvitra.house.data.repository.CommunityRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CommunityOnSaleHouseViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: CommunityRepository
) : ViewModel() {
    /**
     * Both entries are read once at construction and are null when the caller did not supply them.
     */
    private val id: String? = savedStateHandle["id"]
    private val name: String? = savedStateHandle["name"]
    val communityName: String = name ?: ""
    private val _filterUiState = MutableStateFlow(FilterUiState())
    val filterUiState: StateFlow<FilterUiState> = _filterUiState.asStateFlow()

    /**
     * Later filter entries are merged in with putAll, so a key that is sent again overwrites its
     * earlier value.
     */
    private val mutableMap = mutableMapOf<String, Any>(
        // 页码
        "pageNo" to 1,
        "pageSize" to 10
    )
    /**
     * This is a var so that each confirmed filter can swap in a copied body, which the factory
     * below picks up.
     */
    private var body = FilterRequestBody().apply {
        communityId = id ?: ""
    }
    /**
     * The lambda reads the body property at call time rather than capturing one instance, so every
     * new source after invalidate() sees the latest filters.
     */
    private val pagingSourceFactory = InvalidatingPagingSourceFactory {
        repository.getHousePagingSource(body)

    }

    /**
     * The page size is 10 and the first key is 1; cachedIn shares the loaded pages across
     * collectors for as long as the ViewModel lives.
     */
    val flow: Flow<PagingData<House>> = Pager(
        PagingConfig(
            10
        ),
        1,
        pagingSourceFactory
    ).flow.cachedIn(viewModelScope)

    init {
        refreshAll()
    }


    fun setValue(index: Int) {
        _filterUiState.value = filterUiState.value.copy(selectedIndex = index)
    }

    /**
     * When either id or name is missing, the tab list stays empty and no labels are shown.
     */
    private fun refreshAll() {
        id ?: return
        name ?: return
        viewModelScope.launch {
            // Each pair starts as label to label; the second value is replaced by the chosen
            // category when a tab is confirmed.
            val first = listOf(
                "价格" to "价格",
                "房型" to "房型",
                "更多" to "更多",
                "排序" to "排序"
            )
            _filterUiState.value = filterUiState.value.copy(list = first)
        }
    }


    fun dismiss() {
        _filterUiState.value = filterUiState.value.copy(selectedIndex = -1)
    }

    /**
     * This needs an open tab: selectedIndex must be a valid index into list, so it must be called
     * after setValue and before dismiss. For example, with selectedIndex 1 and category "X", entry
     * 1 becomes (its label, "X") and selectedIndex returns to -1.
     */
    fun resetOrConfirm(category: String, query: Query) {
        val selectedIndex = filterUiState.value.selectedIndex
        val list = filterUiState.value.list.toMutableList()
        val item = list[selectedIndex].copy(second = category)
        list[selectedIndex] = item
        _filterUiState.value = filterUiState.value.copy(selectedIndex = -1, list = list.toList())
        val map = when (query) {
            is Query.More -> {
                mapOf(
                    "originTag" to query.originTag,
                    "buildTag" to query.buildTag,
                    "towardTag" to query.towardTag,
                    "decorateTag" to query.decorateTag,
                    "elevatorTag" to query.elevatorTag,
                    "heatingTag" to query.heatingTag
                )
            }

            is Query.Price -> {
                mapOf(
                    "minPrice" to query.minPrice,
                    "maxPrice" to query.maxPrice,
                    "priceTag" to query.priceTag,
                )
            }

            is Query.Type -> {
                mapOf(
                    "bedTag" to query.bedTag,
                    "livingTag" to query.livingTag,
                    "toiletTag" to query.toiletTag,
                )
            }

            is Query.Sort -> {
                mapOf(
                    "sort" to query.sort,
                )
            }
        }
        mutableMap.putAll(map)
        // Only the fields of the query's own group are replaced; fields set through other tabs are
        // kept, so filters from different tabs add up. Sets become lists here.
        body = when (query) {
            is Query.More -> {
                body.copy(
                    // 户型原始标签
                    originTag = query.originTag.toList(),
                    // 楼盘
                    buildTag = query.buildTag.toList(),
                    // 楼盘朝向
                    towardTag = query.towardTag.toList(),
                    // 房屋装修标签
                    decorateTag = query.decorateTag.toList(),
                    // 电梯标签
                    elevatorTag = query.elevatorTag.toList(),
                    // 采暖标签
                    heatingTag = query.heatingTag.toList()
                )
            }

            is Query.Price -> {
                body.copy(
                    // 房屋的最低价格
                    minPrice = query.minPrice,
                    // 房屋的最高价格
                    maxPrice = query.maxPrice,
                    // 价格标签
                    priceTag = query.priceTag.toList()
                )
            }

            is Query.Type -> {
                body.copy(
                    // 卧室标签
                    bedTag = query.bedTag.toList(),
                    // 客厅标签
                    livingTag = query.livingTag.toList(),
                    // 卫生间标签
                    toiletTag = query.toiletTag.toList()
                )
            }

            is Query.Sort -> {
                body.copy(
                    //排序
                    sort = query.sort
                )
            }
        }
        // This drops the current source, and the Pager builds a new one from the updated body,
        // starting again at key 1.
        pagingSourceFactory.invalidate()
    }


    /**
     * A selectedIndex of -1 means no tab is open. In each pair, first is the tab label and second
     * is the shown value.
     */
    data class FilterUiState(
        val selectedIndex: Int = -1,
        val list: List<Pair<String, String>> = emptyList()
    )

    /**
     * Both when blocks in resetOrConfirm switch on this sealed type, so a new subtype has to be
     * handled in each of them.
     */
    sealed interface Query {
        data class Price(
            val minPrice: String = "",
            val maxPrice: String = "",
            val priceTag: Set<String> = emptySet()
        ) : Query

        data class Type(
            val bedTag: Set<String> = emptySet(),
            val livingTag: Set<String> = emptySet(),
            val toiletTag: Set<String> = emptySet()
        ) : Query

        data class More(
            // 户型原始标签
            val originTag: Set<String> = emptySet(),
            // 楼盘
            val buildTag: Set<String> = emptySet(),
            // 楼盘朝向
            val towardTag: Set<String> = emptySet(),
            // 房屋装修标签
            val decorateTag: Set<String> = emptySet(),
            // 电梯标签
            val elevatorTag: Set<String> = emptySet(),
            // 采暖标签
            val heatingTag: Set<String> = emptySet()
        ) : Query

        data class Sort(
            val sort: String = "082001",
        ) : Query
    }

    /**
     * This reloads from key 1 with the current body and leaves the filter state unchanged.
     */
    fun refresh() {
        pagingSourceFactory.invalidate()
    }


}
