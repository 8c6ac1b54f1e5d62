/*
 * Turns Q&A operations into Webservice calls: each suspend method packs its arguments into a
 * key-value map and runs the call inside toResult, while the paging factories give IntPagingSource
 * a loader that fetches one page by number and size. The same injected Webservice backs every
 * call, and fetchQATags reads tag data through toRCacheList with a fixed key instead of building a
 * map.
 */
package jetpack.aac.repository

import javax.inject.Inject
import javax.inject.Singleton

import jetpack.aac.remote_data_source.bean.Question
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toRCacheList
import jetpack.aac.remote_data_source.toResult

@Singleton
class QARepository @Inject constructor(
    private val webservice: Webservice,
) {
    /**
     * Only the first cached entry is read; a null result, an empty list, or a null
     * listCrowCodeInfo gives an empty list.
     */
    suspend fun fetchQATags() =
        webservice.toRCacheList("3173")
            .map { it?.firstOrNull()?.listCrowCodeInfo ?: emptyList() }

    /**
     * Null arguments are not dropped: each one still goes into the map under its own key.
     */
    suspend fun publishQuestion(
        communityId: String?,
        communityName: String?,
        avatar: String?,
        question: String?,
        tags: String?,
    ) = toResult {
        webservice.updateQA(
            mapOf(
                "communityId" to communityId,
                "communityName" to communityName,
                "avatar" to avatar,
                "question" to question,
                "tags" to tags,
            )
        )
    }

    /**
     * pageNo and pageSize go in as Int while communityId may be null, so the map holds mixed value
     * types.
     */
    suspend fun fetchQAList(
        pageNo: Int,
        pageSize: Int,
        communityId: String?,
    ) = toResult {
        webservice.fetchQAList(
            mutableMapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
                "communityId" to communityId,
            )
        )
    }

    suspend fun likeQA(
        communityId: String?,
        questionId: String?,
        answerId: String?,
        avatar: String?,
    ) = toResult {
        webservice.likeQA(
            mutableMapOf(
                "communityId" to communityId,
                "questionId" to questionId,
                "answerId" to answerId,
                "avatar" to avatar,
            )
        )
    }

    /**
     * A response whose code is not 200, or one whose data is null, makes the !! throw
     * NullPointerException inside the loader.
     */
    fun createQAPagingSource(communityId: String? = null) =
        IntPagingSource<Question> { pageNo, pageSize ->
            webservice.fetchQAList(
                mutableMapOf(
                    "pageNo" to pageNo,
                    "pageSize" to pageSize,
                    "communityId" to communityId,
                )
            )
                // only a response with code 200 carries a page
                .takeIf { it.code == 200 }?.data!!
        }

    /**
     * Same loader shape as createQAPagingSource, but it calls fetchQAListForMy and sends no
     * communityId key.
     */
    fun createMyQAPagingSource() =
        IntPagingSource<Question> { pageNo, pageSize ->
            webservice.fetchQAListForMy(
                mutableMapOf(
                    "pageNo" to pageNo,
                    "pageSize" to pageSize,
                )
            )
                // only a response with code 200 carries a page
                .takeIf { it.code == 200 }?.data!!
        }
}
