/*
 * A PagingSource keyed by page number starting at 1, which hands each page fetch to the supplied
 * block with the key and requested size.
 */
package com.obvitra.house.util

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * 用以构建简单的分页资源
 * 泛型类型为Int的key， 泛型类型为Value的数据类型
 */
class GenericPagingSource<Value : Any>(private val block: suspend (key: Int, loadSize: Int) -> List<Value>) : PagingSource<Int, Value>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        return try {
            // 首次加载以1开始
            val preferredPageIndex = params.key ?: 1

            // 调用API发起请求并获取结果
            val loadSize = params.loadSize
            val response = block(preferredPageIndex, loadSize)

            // 下一页的key按loadSize/10递增
            val prevKey = if (preferredPageIndex == 1) null else preferredPageIndex - 1
            // The next key advances by loadSize/10. For example, key 1 with loadSize 30 gives 4,
            // and key 4 with loadSize 10 gives 5. An empty page ends paging.
            val nextKey = if (response.isNotEmpty()) preferredPageIndex + loadSize / 10 else null

            LoadResult.Page(
                    data = response,
                    prevKey = prevKey,
                    nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? {
        // With no refresh key, a refresh has a null params.key and so starts again from page 1.
        return null
    }
}
