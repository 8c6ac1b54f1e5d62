/*
 * Turns each call to the remote Webservice into a Kotlin Result, so these methods report errors as
 * failures instead of throwing them. Every method follows one path: call the endpoint, treat code
 * 200 as success and unwrap its data, otherwise wrap the response message in an Exception, and
 * catch anything thrown as a failure. Missing payloads are replaced with empty lists or instances
 * built by reflection rather than failing. The last three methods share the search endpoint and
 * read its result page, its recommendations, or whether the result page is empty.
 */
package com.obvitra.house.data.repository

import com.obvitra.house.data.dto.XinFangDongTaiParams
import com.obvitra.house.data.dto.XinFangFormParams
import com.obvitra.house.data.dto.XinFangParams
import com.obvitra.house.data.model.XinFang
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.bean.XinFangSearch
import jetpack.aac.remote_data_source.retrofit.Webservice
import kotlinx.coroutines.CoroutineScope

class DefaultXinFangRepository(
    private val webservice: Webservice,
    private val externalScope: CoroutineScope
) : XinFangRepository {
    /**
     * Unwraps two levels of nullability: a null page becomes a new Paging, and a null data list
     * inside it becomes an empty list.
     */
    override suspend fun getXinFangList(params: XinFangParams): Result<List<XinFang>> {
        return try {
            val response = webservice.fetchXinFangList(params)
            // Only code 200 counts as success; any other code, even another 2xx, takes the failure
            // branch carrying response.message.
            if (response.code == 200) {
                val listPage: Paging<XinFang> =
                    response.data ?: Paging::class.java.newInstance() as Paging<XinFang>
                Result.success(listPage.data ?: emptyList())
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getXinFangDetail(id: Long): Result<XinFang> {
        return try {
            val response = webservice.fetchXinFangDetail(id)
            if (response.code == 200) {
                // A null detail yields a default XinFang built through its no-argument
                // constructor, so success here does not prove the server sent data.
                Result.success(response.data ?: XinFang::class.java.newInstance())
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getDongTaiList(params: XinFangDongTaiParams): Result<List<XinFang.Dynamics>> {
        return try {
            val response = webservice.fetchXinFangDongTaiList(params)
            if (response.code == 200) {
                // A missing list becomes an empty one
                Result.success(response.data ?: emptyList<XinFang.Dynamics>())
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getLouDongDetail(id: Long): Result<XinFang.LouDongDetail> {
        return try {
            val response = webservice.fetchLouDongDetail(id)
            if (response.code == 200) {
                Result.success(response.data ?: XinFang.LouDongDetail::class.java.newInstance())
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getHuXingDetail(id: Long): Result<XinFang.HuXingDetail> {
        return try {
            val response = webservice.fetchHuXingDetail(id)
            if (response.code == 200) {
                Result.success(response.data ?: XinFang.HuXingDetail::class.java.newInstance())
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getXinFangDetailH5(id: Long): Result<String> {
        return try {
            val response = webservice.fetchXinFangDetailH5(id)
            if (response.code == 200) {
                // A null body still succeeds, with a new String created by reflection.
                Result.success(response.data ?: String::class.java.newInstance())
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun submitXinFangForm(params: XinFangFormParams): Result<Boolean> {
        return try {
            val response = webservice.submitXinFangForm(params)
            if (response.code == 200) {
                // The response payload is ignored; true only signals a code 200 reply, and no path
                // returns success(false).
                Result.success(true)
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun searchXinFangList(params: XinFangParams): Result<List<XinFang>> {
        return try {
            val response = webservice.searchXinFangList(params)
            if (response.code == 200) {
                // A null wrapper or null results both end in an empty list two lines below.
                val search: XinFangSearch = response.data ?: XinFangSearch::class.java.newInstance()
                val listPage: Paging<XinFang>? = search.results
                Result.success(listPage?.data ?: emptyList())
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun findRecommendXinFangList(keyword: String): Result<List<XinFang>> {
        return try {
            // Always requests the first page of the keyword search and uses only its recommends
            // list; later pages are never fetched.
            val params = XinFangParams(pageNo = 1, searchName = keyword)
            val response = webservice.searchXinFangList(params)
            if (response.code == 200) {
                val search: XinFangSearch = response.data ?: XinFangSearch::class.java.newInstance()
                Result.success(search.recommends ?: emptyList())
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun isRecommendXinFang(keyword: String): Result<Boolean> {
        return try {
            // Sends the same request as findRecommendXinFangList, so asking both questions costs
            // two search round trips.
            val params = XinFangParams(pageNo = 1, searchName = keyword)
            val response = webservice.searchXinFangList(params)
            if (response.code == 200) {
                val search: XinFangSearch = response.data ?: XinFangSearch::class.java.newInstance()
                // Recommendations apply when the search itself found nothing
                val isRec = search.results?.data.isNullOrEmpty()
                Result.success(isRec)
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
