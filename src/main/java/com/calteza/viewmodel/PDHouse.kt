/*
 * Serves House pages from the search service to the paging library: each load maps the key to a
 * page number, starting at 1, and links pages forward only until the service reports its last
 * page.
 */
package com.calteza.viewmodel

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.calteza.http.HttpClient
import com.calteza.http.Service
import com.calteza.model.House
import com.calteza.model.bean.request.SearchHouseBody

class PDHouse : PagingSource<Int, House>() {

    /**
     * On refresh, reload the page around the last position seen.
     */
    override fun getRefreshKey(state: PagingState<Int, House>): Int? = state.anchorPosition?.let {
        // Because load always sets prevKey to null, this falls back to nextKey minus 1: an anchor
        // on a page whose nextKey is 4 gives key 3, and on the last page it gives null, so the
        // refresh restarts at page 1.
        val page = state.closestPageToPosition(it)
        page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
    }

    /**
     * 加载一页数据
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, House> {
        return try {
            // A null key, on the first load or after a null refresh key, means page 1; a response
            // with pageNo 3 and pageCount 3 yields a null nextKey, which ends loading.
            val page = params.key ?: 1

            //这里带加载的是接口中数据
            val house = HttpClient.create(Service::class.java)
                .searchHouse(SearchHouseBody().apply {
                    this.pageNo = page
                    this.pageSize = params.loadSize
                    this.cityId = "110000"
                    this.areaId = null
                    this.communityId = null
                }).data!!.list
            /**
             * 参数： 数据源，前一页，下一页
             *
             * 上一页，下一页，最新。这里可以把paging理解为一个有方向和有限显示范围且从某元素开始的list
             * 前一页-下一页：本次获取的指明哪一页之前，哪一页之后。
             *
             * 举例：
             * |-----------前一页----------|----------下一页------------|
             * |----------（可视前一部分）-最新-（可视后部分）----------|
             * 本次获取的是最新
             */
            LoadResult.Page(
                data = house.data,
                prevKey = null,
                nextKey = if (house.pageNo == house.pageCount) {
                    // 是最后一页
                    null
                } else {
                    // 下一页
                    page + 1
                }
            )
        } catch (e: Exception) {
            // A response with null data also lands here, because the !! throws and the load ends
            // as LoadResult.Error.
            LoadResult.Error(e)
        }
    }
}
