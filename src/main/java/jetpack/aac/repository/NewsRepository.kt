/*
 * Turns the injected Webservice into news data sources. The three list queries become
 * IntPagingSource objects whose lambda receives a page number and page size and casts the response
 * data to Paging<News>. The tab list and detail queries are suspend functions whose calls run
 * inside toResult.
 */
package jetpack.aac.repository

import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.News
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toResult

class NewsRepository @Inject constructor(
    private val webservice: Webservice
) {

    /**
     * 获取的新闻列表
     */
    fun getNewsPagingSource(types: String) =
        IntPagingSource { pageNo: Int, pageSize: Int ->
            webservice.getNewsList(pageNo, pageSize, types).data!! as Paging<News>
        }

    /**
     * 获取新闻 tab 列表
     */
    suspend fun getNewsTabList() = toResult {
        webservice.getNewsTabList()
    }

    /**
     * 获取的推荐列表
     */
    fun getRecommendPagingSource() = IntPagingSource { pageNo: Int, pageSize: Int ->
        val params = mapOf(
            // 当前第几页
            "pageNo" to pageNo,
            // 每页多少数据
            "pageSize" to pageSize
        )
        // Unlike the other two list queries, the hot list passes paging as a map with pageNo and
        // pageSize keys; data!! throws if the response has no data.
        webservice.getHotList(params).data!! as Paging<News>
    }

    /**
     * 获取的新闻资讯列表
     */
    fun getTipsPagingSource(title: String = "") =
        IntPagingSource { pageNo: Int, pageSize: Int ->
            webservice.getNewsTipList(pageNo, pageSize, title).data!! as Paging<News>
        }

    /**
     * 获取新闻详情
     */
    suspend fun getNewsDetails(id: String) =
        toResult { webservice.getNewsDetails(id) }
}
