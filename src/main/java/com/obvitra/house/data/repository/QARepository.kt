/*
 * Wraps the remote Webservice calls for questions and answers, returning each outcome as a Kotlin
 * Result or as a paging source. Every request except the tag lookup sends its arguments as a map
 * of named fields, and null arguments go in as null values. A response code other than 200 is
 * turned into an Exception carrying the server message. The surrounding try/catch then turns that
 * into Result.failure.
 */
package com.obvitra.house.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.bean.QATopic
import jetpack.aac.remote_data_source.bean.Question
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toRCacheList

@Singleton
class QARepository @Inject constructor(
    private val webservice: Webservice,
) {

    suspend fun fetchQATags(): Result<List<CrowCodeInfo>> {
        // Only the first cached list is read; a null result or an empty list yields an empty tag
        // list.
        return webservice.toRCacheList("3173")
            .map { list ->
                list?.firstOrNull()?.listCrowCodeInfo ?: emptyList()
            }
    }

    suspend fun publishQuestion(
        communityId: String?,
        communityName: String?,
        tags: String?,
        topicId: String?,
        topicName: String?,
        question: String?,
        avatar: String?,
    ): Result<Any> {
        return try {
            Result.success(
                webservice.updateQA(
                    mapOf(
                        "communityId" to communityId,
                        "communityName" to communityName,
                        "tags" to tags,
                        "topicId" to topicId,
                        "topicName" to topicName,
                        "question" to question,
                        "avatar" to avatar
                    )
                ).run {
                    // A 200 response with no data still succeeds, holding a bare Any placeholder;
                    // any other code throws with the server message, which the catch below turns
                    // into a failure.
                    if (this.code == 200) data ?: Any()
                    else throw Exception(this.message)
                }
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchQAList(
        pageNo: Int,
        pageSize: Int,
        communityId: String?
    ): Result<Paging<Question>> {
        return try {
            Result.success(
                webservice.fetchQAList(
                    mutableMapOf<String, Any?>(
                        "pageNo" to pageNo,
                        "pageSize" to pageSize,
                        "communityId" to communityId
                    )
                ).run {
                    // A 200 response with null data yields an empty Paging() instead of a failure,
                    // so callers can treat it as a page with no questions.
                    if (this.code == 200) this.data ?: Paging()
                    else throw Exception(this.message)
                }
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun likeQA(
        communityId: String?,
        questionId: String?,
        answerId: String?,
        avatar: String?
    ): Result<Any> {
        return try {
            Result.success(
                webservice.likeQA(
                    mutableMapOf<String, Any?>(
                        "communityId" to communityId,
                        "questionId" to questionId,
                        "answerId" to answerId,
                        "avatar" to avatar
                    )
                ).also {
                    // The code check runs inside also, before data is read, so a non-200 response
                    // never reaches the Any() fallback.
                    if (it.code != 200) throw Exception(it.message)
                }.data ?: Any()
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun list4Enable(): Result<List<QATopic>> {
        return try {
            Result.success(
                webservice.list4Enable().also {
                    // Same rule as likeQA: a non-200 code throws, while a 200 response with null
                    // data gives an empty topic list.
                    if (it.code != 200) throw Exception(it.message)
                }.data ?: listOf()
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    fun createQAPagingSource(communityId: String? = null): IntPagingSource<Question> {
        // The loader captures communityId when it is created, and each load sends the pageNo and
        // pageSize it is given.
        return IntPagingSource<Question> { pageNo, pageSize ->
            webservice.fetchQAList(
                mutableMapOf<String, Any?>(
                    "pageNo" to pageNo,
                    "pageSize" to pageSize,
                    "communityId" to communityId
                )
            ).run {
                // A non-200 code and a 200 response with null data both throw
                // NullPointerException, so unlike fetchQAList no empty Paging is ever returned
                // here.
                if (code == 200) { data ?: throw NullPointerException() }
                else throw NullPointerException()
            }
        }
    }

    fun createMyQAPagingSource(): IntPagingSource<Question> {
        return IntPagingSource<Question> { pageNo, pageSize ->
            webservice.fetchQAListForMy(
                mutableMapOf<String, Any?>(
                    "pageNo" to pageNo,
                    "pageSize" to pageSize
                )
            ).run {
                // The same failure rule applies as in createQAPagingSource, but only pageNo and
                // pageSize are sent.
                if (code == 200) { data ?: throw NullPointerException() }
                else throw NullPointerException()
            }
        }
    }
}
