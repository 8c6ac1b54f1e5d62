/*
 * Wraps a suspending page request as a Paging 3 source keyed by page number, reporting thrown
 * exceptions as load errors.
 */
package com.obvitra.house.data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import jetpack.aac.remote_data_source.bean.Paging

/**
 * Pages are numbered from 1; requestData receives the page number and the requested load size and
 * returns one Paging result.
 */
class IntPagingSource<Value : Any>(
    private val requestData: suspend (page: Int, pageSize: Int) -> Paging<Value>
) : PagingSource<Int, Value>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = try {
        val page = params.key ?: 1
        val pageSize = params.loadSize
        val data = requestData(page, pageSize)

        // The next key advances by loadSize / 10 pages, so loadSize 30 on page 1 gives 4; an empty
        // or null list ends paging.
        LoadResult.Page(
            data = data.data ?: emptyList(),
            prevKey = if (page == 1) null else page - 1,
            nextKey = if (data.data.isNullOrEmpty()) {
                null
            } else page + pageSize / 10
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * There is no refresh key, so a refresh restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? = null
}
