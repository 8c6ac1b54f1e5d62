/*
 * Wraps the injected Webservice for order listing, cancellation, refunds, owner contact, progress
 * and payment calls, turning each response envelope into a Kotlin Result. The two list methods
 * give IntPagingSource a lambda that sends pageNo and pageSize as a map and casts the response
 * data to a Paging of Order. Every other method except getCrowList follows one pattern: call the
 * service, treat any code other than 200 as a failure carrying the server message, substitute a
 * default for null data, and turn a thrown Exception into a failure. getCrowList returns whatever
 * toCrowList gives back, unwrapped. The class holds no state besides the webservice.
 */
package com.obvitra.house.data.repository

import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.Order
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.bean.Pay
import jetpack.aac.remote_data_source.bean.Progress328ApiModel
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toCrowList

/**
 * The Webservice comes from dependency injection through the annotated constructor.
 */
class OrderRepository @Inject constructor(
    private val webservice: Webservice,
) {

    /**
     * getOrder1228 and getOrderList differ only in which webservice endpoint they call.
     */
    fun getOrder1228(): IntPagingSource<Order> {
        // The lambda is called with a page number and size for each page it requests; both go into
        // the request map under the keys pageNo and pageSize.
        return IntPagingSource { pageNo, pageSize ->
            val body = webservice.getOrder1228(
                mapOf(
                    "pageNo" to pageNo,
                    "pageSize" to pageSize
                )
            )
            // Because of type erasure, the cast checks only that data is a Paging; the Order
            // element type is not checked at runtime.
            body.data as Paging<Order>
        }
    }

    fun getOrderList(): IntPagingSource<Order> {
        return IntPagingSource { pageNo, pageSize ->
            val body = webservice.getOrderList(
                mapOf(
                    "pageNo" to pageNo,
                    "pageSize" to pageSize
                )
            )
            body.data as Paging<Order>
        }
    }

    /**
     * The inferred return type is Result<Any>. For example, a response with code 401 gives a
     * failure whose exception message is the response message.
     */
    suspend fun cancelOrder(id: String, serviceId: String) = try {
        val bean = webservice.cancelOrder(id, serviceId = serviceId)
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            // When code is 200 but data is null, the result is still a success, holding a bare
            // Any() rather than null.
            Result.success(bean.data ?: Any())
        }
    } catch (e: Exception) {
        // The explicit type argument keeps the catch branch's Result<Any> in line with the try
        // branch.
        Result.failure<Any>(e)
    }

    /**
     * The refund reason is passed through unchanged under the key reason, together with the order
     * and service ids.
     */
    suspend fun refund(orderId: String, reason: String, serviceId: String) = try {
        val bean = webservice.refund(
            mapOf(
                "orderId" to orderId,
                "reason" to reason,
                "serviceId" to serviceId
            )
        )
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Any())
        }
    } catch (e: Exception) {
        Result.failure<Any>(e)
    }

    suspend fun cancelRefund(orderId: String, serviceId: String) = try {
        val bean = webservice.cancelRefund(
            mapOf(
                "orderId" to orderId,
                "serviceId" to serviceId
            )
        )
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Any())
        }
    } catch (e: Exception) {
        Result.failure<Any>(e)
    }

    suspend fun deleteOrder(id: String, serviceId: String) = try {
        val bean = webservice.deleteOrder(id, serviceId = serviceId)
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Any())
        }
    } catch (e: Exception) {
        Result.failure<Any>(e)
    }

    suspend fun contactOwner(orderId: String, type: String, serviceId: String) = try {
        val bean = webservice.contactOwner(
            mapOf(
                "orderId" to orderId,
                "type" to type,
                "serviceId" to serviceId
            )
        )
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Any())
        }
    } catch (e: Exception) {
        Result.failure<Any>(e)
    }

    /**
     * bookTime and bookTimeToCenter are forwarded as given, with no parsing or formatting here.
     */
    suspend fun helpMeContactOwner(
        orderId: String,
        type: String,
        bookTime: String,
        bookTimeToCenter: String,
        serviceId: String
    ) = try {
        val bean = webservice.helpMeContactOwner(
            mapOf(
                "orderId" to orderId,
                "type" to type,
                "bookTime" to bookTime,
                "bookTimeToCenter" to bookTimeToCenter,
                "serviceId" to serviceId
            )
        )
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Any())
        }
    } catch (e: Exception) {
        Result.failure<Any>(e)
    }

    /**
     * Only the order id is sent, as a direct argument rather than a map.
     */
    suspend fun viewOrderProgress(orderId: String) = try {
        val bean = webservice.viewOrderProgress(orderId)
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Any())
        }
    } catch (e: Exception) {
        Result.failure<Any>(e)
    }

    suspend fun sureToCenter(orderId: String) = try {
        val bean = webservice.sureToCenter(mapOf("orderId" to orderId))
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Any())
        }
    } catch (e: Exception) {
        Result.failure<Any>(e)
    }

    /**
     * The payment methods use a default Pay() in place of null data, so a success always holds a
     * Pay object.
     */
    suspend fun waitPay(id: String, serviceId: String) = try {
        val bean = webservice.waitPay(id, serviceId = serviceId)
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Pay())
        }
    } catch (e: Exception) {
        Result.failure<Pay>(e)
    }

    /**
     * houseSource and houseDetail may be null, so the map values are String? and null entries are
     * passed on to the webservice.
     */
    suspend fun fullPay(serviceId: String, houseSource: String?, houseDetail: String?) = try {
        val bean = webservice.fullPay(
            mapOf(
                "serviceId" to serviceId,
                "houseSource" to houseSource,
                "houseDetail" to houseDetail
            )
        )
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Pay())
        }
    } catch (e: Exception) {
        Result.failure<Pay>(e)
    }

    /**
     * prePay sends five fields, including the signing centre id and name and the booking time.
     */
    suspend fun prePay(
        serviceId: String, houseSource: String, bookTime: String,
        signCenterId: String,
        signCenterName: String
    ) = try {
        val bean = webservice.prePay(
            mapOf(
                "serviceId" to serviceId,
                "houseSource" to houseSource,
                "bookTime" to bookTime,
                "signCenterId" to signCenterId,
                "signCenterName" to signCenterName
            )
        )
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Pay())
        }
    } catch (e: Exception) {
        Result.failure<Pay>(e)
    }

    suspend fun postPay(id: String, serviceId: String) = try {
        val bean = webservice.postPay(
            mapOf(
                "id" to id,
                "serviceId" to serviceId
            )
        )
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Pay())
        }
    } catch (e: Exception) {
        Result.failure<Pay>(e)
    }

    /**
     * Null data on success becomes an empty list; the failure branch is typed List<Pay> to match.
     */
    suspend fun getDeduction() = try {
        val bean = webservice.getDeduction()
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: listOf())
        }
    } catch (e: Exception) {
        Result.failure<List<Pay>>(e)
    }

    suspend fun getPayInfo(id: String, deductionId: String?, type: String) =
        try {
            // deductionId may be null and is then sent as a null map value alongside id and type.
            val bean = webservice.getPayInfo(mapOf("id" to id, "deductionId" to deductionId, "type" to type))
            if (bean.code != 200) {
                Result.failure(Exception(bean.message))
            } else {
                Result.success(bean.data ?: Pay())
            }
        } catch (e: Exception) {
            Result.failure<Pay>(e)
        }

    /**
     * There is no try/catch here, so exceptions from toCrowList reach the caller. The array is
     * spread into separate vararg arguments.
     */
    suspend fun getCrowList(setIds: Array<String>) =
        webservice.toCrowList(*setIds)

    suspend fun get328ProgressDetail(buyId: String) =
        try {
            val bean = webservice.fetch328ProgressDetail(buyId)
            if (bean.code != 200) {
                Result.failure(Exception(bean.message))
            } else {
                // A default Progress328ApiModel() stands in for null data, so the success value is
                // never null.
                Result.success(bean.data ?: Progress328ApiModel())
            }
        } catch (e: Exception) {
            Result.failure<Progress328ApiModel>(e)
        }
}
