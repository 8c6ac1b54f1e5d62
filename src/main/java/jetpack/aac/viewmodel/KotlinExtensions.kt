/*
 * Builds Paging pagers with the shared page size and start key, and exposes their flows cached in
 * a ViewModel's scope; also maps a post model onto Circle.
 */
package jetpack.aac.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.remote_data_source.bean.PostsApiModel
import jetpack.aac.repository.PAGING_INITIAL_KEY
import jetpack.aac.repository.PAGING_PAGE_SIZE
import jetpack.aac.repository.toOlderBean
import kotlinx.coroutines.flow.Flow

/**
 * Pager calls the factory again after each invalidation, so it must return a new PagingSource
 * every time.
 */
fun <Value : Any> pager(pagingSourceFactory: () -> PagingSource<Int, Value>): Pager<Int, Value> {
    return Pager(
        config = PagingConfig(PAGING_PAGE_SIZE),
        initialKey = PAGING_INITIAL_KEY,
        pagingSourceFactory = pagingSourceFactory
    )
}

fun <Value : Any> ViewModel.pagingFlow(pagingSourceFactory: () -> PagingSource<Int, Value>):
        Flow<PagingData<Value>> {
    // cachedIn keeps loaded pages for new collectors until viewModelScope is cancelled.
    return pager(pagingSourceFactory).flow.cachedIn(viewModelScope)
}

/**
 * A channel list's post as the Circle this package's screens show.
 */
fun PostsApiModel.transform(): Circle = toOlderBean()
