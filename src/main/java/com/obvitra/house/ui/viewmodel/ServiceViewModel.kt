/*
 * Holds the state and actions of a screen that lists service orders, backed by OrderRepository.
 * The order list comes from a paged flow over an invalidatable source factory, and every order
 * action that succeeds invalidates that factory so the list reloads. The payment and lookup calls
 * return one-shot LiveData that emit the repository's Result to whoever observes them. OrderModel
 * pairs an order with a countdown value that a timer updates while the order is in one specific
 * state.
 */
package com.obvitra.house.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.data.repository.OrderRepository
import jetpack.aac.remote_data_source.bean.Order
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@HiltViewModel
class ServiceViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: OrderRepository
) : ViewModel() {

    /**
     * The pager's source factory; calling invalidate() here makes the pager load the list again.
     */
    private val pagingSourceFactory = InvalidatingPagingSourceFactory(
        repository::getOrderList
    )

    // A single pager over the shared, invalidatable source factory, built once and cached
    val flow: Flow<PagingData<Order>> = Pager(
            config = PagingConfig(
                pageSize = 10
            ),
            1
        ) {
            // Pager calls this lambda again after each invalidation, so the factory hands back a
            // new paging source each time, and the reload starts over from initial key 1.
            pagingSourceFactory.invoke()
        }.flow.cachedIn(viewModelScope)

    /** Loads the list again, for a screen shown anew after another page may have changed its orders. */
    fun refresh() = pagingSourceFactory.invalidate()

    /**
     * Runs in viewModelScope, so the request is dropped if the ViewModel is cleared. A failed
     * Result shows nothing and leaves the list as it is.
     */
    fun cancelOrder(id: String,serviceId:String) {
        viewModelScope.launch {
            val result = repository.cancelOrder(id,serviceId)
            if (result.isSuccess) {
                ToastUtils.showShort("取消订单成功")
                // Invalidating after success makes the list reload, so it shows the order's new
                // state.
                pagingSourceFactory.invalidate()
            }
        }
    }

    fun refund(orderId: String, reason: String,serviceId:String) {
        viewModelScope.launch {
            val result = repository.refund(orderId, reason,serviceId)
            if (result.isSuccess) {
                ToastUtils.showShort("申请退款成功")
                pagingSourceFactory.invalidate()
            }
        }
    }

    fun cancelRefund(orderId: String,serviceId:String) {
        viewModelScope.launch {
            val result = repository.cancelRefund(orderId,serviceId)
            if (result.isSuccess) {
                ToastUtils.showShort("取消申请成功")
                pagingSourceFactory.invalidate()
            }
        }
    }

    fun deleteOrder(id: String,serviceId:String) {
        viewModelScope.launch {
            val result = repository.deleteOrder(id,serviceId)
            if (result.isSuccess) {
                ToastUtils.showShort("删除成功")
                pagingSourceFactory.invalidate()
            }
        }
    }

    /**
     * Follows the same launch, toast and invalidate pattern as cancelOrder, passing a fixed code
     * along with the order.
     */
    fun contactOwner(orderId: String,serviceId:String) {
        viewModelScope.launch {
            val result =
                repository.contactOwner(orderId, "060010",serviceId)
            if (result.isSuccess) {
                ToastUtils.showShort("自己联系房主成功")
                pagingSourceFactory.invalidate()
            }
        }
    }

    fun helpMeContactOwner(
        orderId: String, bookTime: String, bookTimeToCenter: String,serviceId:String
    ) {
        viewModelScope.launch {
            val result = repository.helpMeContactOwner(
                orderId,
                "060011",
                bookTime,
                bookTimeToCenter,serviceId
            )
            if (result.isSuccess) {
                ToastUtils.showShort("平台帮我联系房主成功")
                pagingSourceFactory.invalidate()
            }
        }
    }

    /**
     * Unlike its siblings, this one shows no toast; a successful Result only reloads the list.
     */
    fun viewOrderProgress(orderId: String) {
        viewModelScope.launch {
            val result = repository.viewOrderProgress(orderId)
            if (result.isSuccess) {

                pagingSourceFactory.invalidate()
            }
        }
    }

    /**
     * Each call builds a new LiveData whose block runs once it is observed, so calling it twice
     * sends the request twice.
     */
    fun sureToCenter(orderId: String) = liveData {
        emit(repository.sureToCenter(orderId))
    }

    /**
     * getHelpMeCrowList and getTransferCrowList differ only in the single code placed in the
     * array.
     */
    fun getHelpMeCrowList() = liveData {
        emit(repository.getCrowList(arrayOf("3097")))
    }

    fun getTransferCrowList() = liveData {
        emit(repository.getCrowList(arrayOf("3105")))
    }

    fun fullPay(serviceId: String, houseSource: String?, houseDetail: String?) = liveData {
        emit(repository.fullPay(serviceId, houseSource, houseDetail))
    }

    fun waitPay(id: String,serviceId:String) = liveData {
        emit(repository.waitPay(id,serviceId))
    }

    fun prePay(
        serviceId: String,
        houseSource: String,
        bookTime: String,
        signCenterId: String,
        signCenterName: String
    ) = liveData {
        emit(repository.prePay(serviceId, houseSource, bookTime, signCenterId, signCenterName))
    }

    fun postPay(id: String,serviceId:String) = liveData {
        emit(repository.postPay(id,serviceId))
    }

    fun getDeduction() = liveData {
        emit(repository.getDeduction())
    }

    /**
     * Emits nothing at all when orderId is null, so observers receive no value in that case.
     */
    fun getPayInfo(serviceId: String?, orderId: String?, type: String) =
        liveData {
            if (orderId == null) return@liveData

            var deductionId: String? = null
            var deductionPrice: String? = null
            // A deduction is looked up only for this serviceId. If that lookup fails or returns an
            // empty list, both deduction values stay null and the pay info is requested without
            // one.
            if (serviceId == "11") {
                val paysResult = repository.getDeduction()
                // Only the first deduction is used. For a list [a, b], a.id is sent to getPayInfo
                // and a.price is kept.
                paysResult.getOrDefault(emptyList()).firstOrNull()?.let { pay ->
                    deductionId = pay.id
                    deductionPrice = pay.price
                }
            }
            val payInfoResult =
                repository.getPayInfo(orderId, deductionId, type)
            // The deduction id and price are written onto the returned pay info, so observers get
            // them with the rest of the result. On failure, the Result is emitted unchanged.
            payInfoResult.getOrNull()?.also { payInfo ->
                payInfo.deductionId = deductionId
                payInfo.deductionPrice = deductionPrice
            }
            emit(payInfoResult)
        }

    data class OrderModel(
        val order: Order?,
        var millisInFuture: Long
    ) {
        /**
         * The timer starts only for this order state, with the initial millisInFuture as its
         * length. Each tick, once a second, overwrites millisInFuture with the time left, so 5000
         * becomes roughly 4000, 3000 and so on.
         */
        init {

            if (order?.orderState == "061005") {
                object : CountDownTimer(millisInFuture, 1000L) {
                    override fun onTick(time: Long) {
                        millisInFuture = time
                    }

                    override fun onFinish() {
                        cancel()
                    }

                }.start()
            }


        }
    }
}
