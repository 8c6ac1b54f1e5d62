/*
 * Wraps the coupon webservice calls. Exchange and use turn a non-200 code, or any thrown
 * exception, into a failed Result. The coupon list is exposed as a paging source that asks for
 * pages by number and size.
 */
package com.obvitra.house.data.repository

import javax.inject.Inject

import jetpack.aac.remote_data_source.bean.Bean
import jetpack.aac.remote_data_source.bean.CouponApiModel
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.retrofit.Webservice

class CouponRepository @Inject constructor(
    private val webservice: Webservice,
) {

    suspend fun exchangeCoupon(cardNo: String): Result<CouponApiModel> {
        return try {
            webservice.fetchCouponExchange(cardNo).run {
                if (code != 200) {
                    Result.failure(Exception(message))
                } else {
                    // A 200 response with null data still succeeds, with a coupon built by
                    // reflection through the no-argument constructor.
                    Result.success(data ?: CouponApiModel::class.java.newInstance())
                }
            }
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }

    /**
     * Mirrors exchangeCoupon, but sends the coupon id instead of a card number.
     */
    suspend fun useCoupon(id: Long): Result<CouponApiModel> {
        return try {
            webservice.fetchCouponUse(id).run {
                if (code != 200) {
                    Result.failure(Exception(message))
                } else {
                    Result.success(data ?: CouponApiModel::class.java.newInstance())
                }
            }
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }

    fun getHousePagingSource(): IntPagingSource<CouponApiModel> {
        // A non-200 code or null data throws NullPointerException instead of returning a page.
        return IntPagingSource { pageNo, pageSize ->
            (webservice.fetchCouponList(
                mapOf(
                    "pageNo" to pageNo,
                    "pageSize" to pageSize
                )
            ).let { bean ->
                if (bean.code == 200) {
                    bean.data
                } else {
                    null
                }
            } ?: throw NullPointerException())
        }
    }
}
