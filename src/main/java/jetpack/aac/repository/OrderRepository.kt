/*
 * Exposes order, refund, contact and payment calls on an injected Webservice as suspend functions
 * that return Result, plus two paged order lists. Each suspend call wraps its webservice request
 * in a lambda that toResult runs and turns into a Result, so callers get a value rather than the
 * raw response. Request fields are packed into string-keyed maps whose keys must match the
 * service's field names, while a few calls pass a bare id instead. The class holds no state beyond
 * the webservice.
 */
package jetpack.aac.repository

import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.Order
import jetpack.aac.remote_data_source.bean.Pay
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toCrowList
import jetpack.aac.remote_data_source.toResult

/**
 * The Webservice arrives through constructor injection, so this class never builds its own client.
 */
class OrderRepository @Inject constructor(private val webservice: Webservice) {

    /**
     * IntPagingSource calls the lambda with a page number and size, so pageNo 2 and pageSize 20
     * become the map {pageNo=2, pageSize=20}. The response's data must be non-null, because !!
     * throws otherwise.
     */
    fun getOrder1228() = IntPagingSource<Order> { pageNo, pageSize -> webservice.getOrder1228(mapOf("pageNo" to pageNo, "pageSize" to pageSize)).data!! }

    /**
     * Same paging pattern as getOrder1228, but it requests the getOrderList endpoint.
     */
    fun getOrderList() = IntPagingSource<Order> { pageNo, pageSize -> webservice.getOrderList(mapOf("pageNo" to pageNo, "pageSize" to pageSize)).data!! }

    /**
     * The id goes as a bare argument rather than a map, unlike refund and cancelRefund.
     */
    suspend fun cancelOrder(id: String): Result<Any> = { webservice.cancelOrder(id) }.toResult()

    suspend fun refund(orderId: String, reason: String): Result<Any> = { webservice.refund(mapOf("orderId" to orderId, "reason" to reason)) }.toResult()

    suspend fun cancelRefund(orderId: String): Result<Any> = { webservice.cancelRefund(mapOf("orderId" to orderId)) }.toResult()

    suspend fun deleteOrder(id: String): Result<Any> = { webservice.deleteOrder(id) }.toResult()

    suspend fun contactOwner(
        orderId: String,
        type: String
    ): Result<Any> = { webservice.contactOwner(mapOf("orderId" to orderId, "type" to type)) }.toResult()

    /**
     * All four values go into one map under their own names, so bookTime and bookTimeToCenter
     * reach the service as separate fields.
     */
    suspend fun helpMeContactOwner(
        orderId: String,
        type: String,
        bookTime: String,
        bookTimeToCenter: String
    ): Result<Any> = {
        webservice.helpMeContactOwner(
            mapOf(
                "orderId" to orderId,
                "type" to type,
                "bookTime" to bookTime,
                "bookTimeToCenter" to bookTimeToCenter
            )
        )
    }.toResult()

    suspend fun viewOrderProgress(orderId: String): Result<Any> = { webservice.viewOrderProgress(orderId) }.toResult()

    //预约中心并确认预约
    suspend fun sureToCenter(orderId: String): Result<Any> = { webservice.sureToCenter(mapOf("orderId" to orderId)) }.toResult()

    //waiting for pay
    suspend fun waitPay(id: String): Result<Pay> = { webservice.waitPay(id) }.toResult()

    //全款支付
    suspend fun fullPay(
        serviceId: String,
        houseSource: String,
        houseDetail: String
    ): Result<Pay> = {
        webservice.fullPay(
            mapOf(
                "serviceId" to serviceId,
                "houseSource" to houseSource,
                "houseDetail" to houseDetail
            )
        )
    }.toResult()
    //预付款支付

    suspend fun prePay(
        serviceId: String,
        houseSource: String,
        bookTime: String,
        signCenterId: String,
        signCenterName: String
    ): Result<Pay> = {
        webservice.prePay(
            mapOf(
                "serviceId" to serviceId,
                "houseSource" to houseSource,
                "bookTime" to bookTime,
                "signCenterId" to signCenterId,
                "signCenterName" to signCenterName
            )
        )
    }.toResult()
    //付完尾款

    suspend fun postPay(id: String): Result<Pay> = { webservice.postPay(mapOf("id" to id)) }.toResult()

    //获取付款时可以抵扣红包信息
    suspend fun getDeduction(): Result<List<Pay>> = { webservice.getDeduction() }.toResult()

    //根据抵扣红包信息获取支付信息
    suspend fun getPayInfo(id: String, deductionId: String, type: String): Result<Pay> = {
        webservice.getPayInfo(
            mapOf("id" to id, "deductionId" to deductionId, "type" to type)
        )
    }.toResult()

    /**
     * Unlike the other calls, nothing is wrapped in a lambda here. The spread operator forwards
     * every setId to toCrowList, which itself returns the Result.
     */
    suspend fun getCrowList(vararg setIds: String): Result<List<CrowCodeInfo>> = webservice.toCrowList(*setIds)
}
