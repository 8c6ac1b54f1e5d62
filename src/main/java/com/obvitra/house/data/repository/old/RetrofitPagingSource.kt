/*
 * Adapts a suspend page fetcher to Jetpack Paging. Each load asks the block for one page of ten
 * items and wraps the result in a Page whose keys step the page number up or down. Any exception
 * from the block becomes an Error.
 */
package com.obvitra.house.data.repository.old

import androidx.paging.PagingSource
import androidx.paging.PagingState
import jetpack.aac.remote_data_source.bean.Paging

class RetrofitPagingSource<Value : Any>(
    private val block: suspend (page: Int, limit: Int) -> Paging<Value>
) :
    PagingSource<Int, Value>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        return try {
            // Every load type falls back to page 1 when it has no key, so the first refresh starts
            // at page 1.
            val nextPage = when (params) {
                is LoadParams.Refresh -> params.key ?: 1
                is LoadParams.Append -> params.key ?: 1
                is LoadParams.Prepend -> params.key ?: 1
            }
            val paging = block.invoke(nextPage, 10)
            val data = paging.data ?: emptyList()
            // For example, if page 3 comes back with pageNo 3 and five items, prevKey is 2 and
            // nextKey is 4. An empty or null list ends appending.
            LoadResult.Page(
                data = data,
                prevKey = if (paging.pageNo > 1) nextPage - 1 else null,
                nextKey = if (data.isNotEmpty()) nextPage + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Refreshing always restarts from page 1 instead of near the user's scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? {
        return 1
    }
}
