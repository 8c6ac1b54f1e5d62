/*
 * Provides the news screens with three paged lists and two one-shot loads, all taken from the
 * repository. Each list is built by a Pager and cached in viewModelScope, so a new collector, such
 * as a recreated view, reuses the pages already loaded. The news and recommend lists also set each
 * item's viewType from its template string.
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
import androidx.paging.map
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.News
import jetpack.aac.remote_data_source.bean.NewsDetails
import jetpack.aac.repository.NewsRepository
import jetpack.aac.repository.PAGING_INITIAL_KEY
import jetpack.aac.repository.PAGING_PAGE_SIZE
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@HiltViewModel
class NewsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: NewsRepository
): ViewModel() {


    /**
     * The factory runs again on every refresh or invalidation, so "infoCode" is read fresh from
     * saved state each time.
     */
    val newsFlow: Flow<PagingData<News>> = Pager(
        config = PagingConfig(pageSize = PAGING_PAGE_SIZE),
        initialKey = PAGING_INITIAL_KEY,
        pagingSourceFactory = {
            repository.getNewsPagingSource(savedStateHandle.get("infoCode") ?: "")
        }).flow.map {
        //每次加载更多都会回调这个flow，每次都给item赋值一次
        it.map {
            // Maps the template to a view type, for example "2" gives 1 and "1" gives 3; any other
            // value, including null, gives 0.
            it.viewType = when(it.template){
                "1" -> {
                    3
                }
                "2" -> {
                    1
                }
                "3" -> {
                    2
                }
                else -> {
                    0
                }
            }
            // The same item is returned after its field is changed in place, not a copy.
            it
        }
    }.cachedIn(viewModelScope)

    /**
     * Uses the same template mapping as newsFlow, with a paging source that takes no key.
     */
    val recommendFlow: Flow<PagingData<News>> = Pager(
        config = PagingConfig(pageSize = PAGING_PAGE_SIZE),
        initialKey = PAGING_INITIAL_KEY,
        pagingSourceFactory = {
            repository.getRecommendPagingSource()
        }).flow.map {
        //每次加载更多都会回调这个flow，每次都给item赋值一次
        it.map {
            it.viewType = when(it.template){
                "1" -> {
                    3
                }
                "2" -> {
                    1
                }
                "3" -> {
                    2
                }
                else -> {
                    0
                }
            }
            it
        }
    }.cachedIn(viewModelScope)

    /**
     * Tips items are passed through with no viewType mapping.
     */
    val tipsFlow: Flow<PagingData<News>> = Pager(
        config = PagingConfig(pageSize = PAGING_PAGE_SIZE),
        initialKey = PAGING_INITIAL_KEY,
        pagingSourceFactory = {
            repository.getTipsPagingSource()
        }).flow.cachedIn(viewModelScope)

    /**
     * Each call builds a new LiveData whose block runs when it is first observed, so calling again
     * fetches again.
     */
    fun getNewsTabList(): LiveData<Result<List<CrowCodeInfo>>> = liveData{
        emit(repository.getNewsTabList())
    }

    /**
     * A failed Result is emitted as it is, for the observer to handle.
     */
    fun getNewsDetails(newsId: String): LiveData<Result<NewsDetails>> = liveData{
        emit(repository.getNewsDetails(newsId))
    }
}
