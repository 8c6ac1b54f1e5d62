/*
 * Feeds a suspend page fetch into Paging 3, mapping each result to a loaded page and any exception
 * to an error.
 */
package jetpack.aac.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import jetpack.aac.remote_data_source.bean.Paging

class IntPagingSource<Value : Any> constructor(private val block: suspend (page: Int, pageSize: Int) -> Paging<Value>) : PagingSource<Int, Value>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = try {
        // Start refresh at page 1 if undefined.
        val page = params.key ?: PAGING_INITIAL_KEY
        val pageSize = params.loadSize
        val paging = block(page, pageSize)
        val data = paging.data ?: emptyList()
        // Next key skips loadSize / PAGING_PAGE_SIZE pages: loading 30 from page 1 gives 4; an
        // empty list stops paging.
        LoadResult.Page(
            data = data,
            prevKey = if (page == PAGING_INITIAL_KEY) null else page.minus(1),
            nextKey = if (data.isNotEmpty()) page.plus(pageSize / PAGING_PAGE_SIZE) else null
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * Null makes every refresh restart at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? = null
}
