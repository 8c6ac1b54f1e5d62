/*
 * Exposes map search data built around one filter body, which is read from the saved navigation
 * state when the ViewModel is created and shared by every query. The two category lists are
 * fetched right away in the constructor. Community and map lists come from `liveData` builders
 * that emit one repository `Result`. Houses stream as paged data through a `Pager`.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.repository.MapRepository
import jetpack.aac.repository.PAGING_INITIAL_KEY
import jetpack.aac.repository.PAGING_PAGE_SIZE
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class MapViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: MapRepository
) : ViewModel() {

    /**
     * Computed once. Later writes to `savedStateHandle` don't change the filter used by
     * `houseFlow` or the default queries.
     */
    val body: FilterRequestBody = FilterConverter.toFilterRequestBody(savedStateHandle)

    val mapCategoryList: List<CrowCodeInfo> = repository.getMapCategoryList()
    val categoryList: List<CrowCodeInfo> = repository.getCategoryList()

    /**
     * Each call builds a new `LiveData` and so a new request. Callers should keep the returned
     * instance instead of calling again on every observe.
     */
    fun getCommunityList(): LiveData<Result<List<Community?>>> = liveData {
        emit(repository.getCommunityList(body))
    }

    /**
     * The factory makes a new paging source on each invalidation, always with the same `body`.
     * `cachedIn` keeps loaded pages for new collectors while `viewModelScope` lives.
     */
    val houseFlow: Flow<PagingData<House>> = Pager(
        config = PagingConfig(pageSize = PAGING_PAGE_SIZE),
        pagingSourceFactory = { repository.getHousePagingSource(body) },
        initialKey = PAGING_INITIAL_KEY
    ).flow.cachedIn(viewModelScope)

    /**
     * Defaults to the saved filter, but callers may pass another body for a one-off query.
     */
    fun getMapList(requestBody: FilterRequestBody = body)
            : LiveData<Result<List<House>>> = liveData {
        emit(repository.getMapList(requestBody))
    }
}
