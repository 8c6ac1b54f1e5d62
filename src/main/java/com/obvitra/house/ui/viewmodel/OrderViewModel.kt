/*
 * Backs the order screens with a paged order list, one-off actions on a single order, and payment
 * lookups, all through OrderRepository. The pager gets its sources from one shared invalidating
 * factory. Each action that succeeds shows a toast and invalidates that factory, which makes the
 * list reload. Lookups return LiveData that emits one repository Result.
 */
package com.obvitra.house.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.data.repository.OrderRepository
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.Order
import jetpack.aac.remote_data_source.bean.Pay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class OrderViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle,val repository: OrderRepository) : ViewModel() {
    /**
     * Sharing one factory lets invalidate reach the source the pager currently holds; each new
     * source comes from the repository.
     */
    private val pagingSourceFactory = InvalidatingPagingSourceFactory { repository.getOrder1228() }
    /**
     * millisInFuture is a var so that the countdown below can overwrite it while the model lives.
     */
    data class OrderModel(
        val order: Order?,
        var millisInFuture: Long
    ) {
        init {
            //等待付款
            if (order?.orderState == "061005") {
                object : CountDownTimer(millisInFuture, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        millisInFuture = millisUntilFinished
                    }

                    override fun onFinish() {
                        cancel()
                    }

                }.start()
            }

        }
    }

    /**
     * Pages hold 10 items and loading starts at key 1. A leftSeconds of "90" becomes 90000 ms, and
     * a null or non-numeric value becomes 0. cachedIn keeps loaded pages in viewModelScope so that
     * later collectors reuse them.
     */
    fun getFlow() = Pager(PagingConfig(10), 1, pagingSourceFactory).flow.map {
        it.map {
            val leftTime = it.leftSeconds?.toLongOrNull() ?: 0
            val millisInFuture = leftTime * 1000
            OrderModel(it, millisInFuture)
        }
    }.cachedIn(viewModelScope)

    /**
     * On failure there is no toast and no reload; the other actions below follow the same pattern.
     */
    fun cancelOrder(id: String,serviceId: String) {

        viewModelScope.launch {
            repository.cancelOrder(id,serviceId).onSuccess {
                    ToastUtils.showShort("取消订单成功")
                    pagingSourceFactory.invalidate()

            }
        }
    }

    fun refund(orderId: String, reason: String,serviceId: String){
        viewModelScope.launch {
            repository.refund(orderId,reason,serviceId).onSuccess {
                ToastUtils.showShort("申请退款成功")
                pagingSourceFactory.invalidate()
            }
        }
    }

    fun cancelRefund(orderId: String,serviceId: String){
        viewModelScope.launch {
            repository.cancelRefund(orderId,serviceId).onSuccess {
                ToastUtils.showShort("取消申请成功")
                pagingSourceFactory.invalidate()
            }
        }
    }

    fun deleteOrder(id: String,serviceId: String){
        viewModelScope.launch {
            repository.deleteOrder(id,serviceId).onSuccess {
                ToastUtils.showShort("删除成功")
                pagingSourceFactory.invalidate()
            }
        }
    }

    fun contactOwner(orderId: String,serviceId: String){
        viewModelScope.launch {
            // The two contact actions differ in the fixed code they pass, and helpMeContactOwner
            // also sends booking times.
            repository.contactOwner(orderId,"060010",serviceId).onSuccess {
                ToastUtils.showShort("自己联系房主成功")
                pagingSourceFactory.invalidate()
            }
        }
    }

    fun helpMeContactOwner(
        orderId: String,
        bookTime: String,
        bookTimeToCenter: String,
        serviceId: String
    ){
        viewModelScope.launch {
            repository.helpMeContactOwner(
                orderId,
                "060011",
                bookTime,
                bookTimeToCenter,
                serviceId,
            ).onSuccess {
                ToastUtils.showShort("平台帮我联系房主成功")
                pagingSourceFactory.invalidate()
            }
        }
    }

    /**
     * Reloads the list on success without a toast.
     */
    fun viewOrderProgress(orderId: String){
        viewModelScope.launch {
            repository.viewOrderProgress(orderId).onSuccess {
                pagingSourceFactory.invalidate()
            }
        }
    }

    /**
     * Each call builds a new LiveData, whose block runs once it becomes active.
     */
    fun sureToCenter(orderId: String)= liveData{
        emit(repository.sureToCenter(orderId))
    }
    /**
     * Both crowd-list calls differ only in the single id passed.
     */
    fun getHelpMeCrowList()= liveData{
        emit(repository.getCrowList(arrayOf("3097")))
    }

    fun getTransferCrowList()= liveData{
        emit(repository.getCrowList(arrayOf("3105")))
    }

    fun fullPay(
        serviceId: String,
        houseSource: String?,
        houseDetail: String?
    ) = liveData {
        emit(repository.fullPay(serviceId,houseSource,houseDetail))
    }

    fun waitPay(
        id: String,
        serviceId: String
    ) = liveData {
        emit(repository.waitPay(id,serviceId))
    }

    fun prePay(serviceId: String,houseSource: String, bookTime:String,signCenterId:String,signCenterName:String,) = liveData {
        emit(repository.prePay(serviceId,houseSource, bookTime, signCenterId, signCenterName))
    }

    fun postPay(
        id: String,
        serviceId: String,
        ) = liveData {
        emit(repository.postPay(id , serviceId))
    }

    fun getDeduction() = liveData {
        emit(repository.getDeduction())
    }

    /**
     * Emits nothing when orderId is null. For serviceId "11", the first deduction found supplies
     * the id sent with the request; a failed or empty lookup leaves both values null and the
     * request still goes ahead.
     */
    fun getPayInfo(serviceId: String?, orderId: String?,type: String): LiveData<Result<Pay>> = liveData {
        orderId ?: return@liveData
        var deductionId:String?=null
        var deductionPrice:String?=null
        if(serviceId == "11"){
            val deductionResult = repository.getDeduction()
            val deduction = deductionResult.getOrNull()?.firstOrNull()
            deductionId = deduction?.id//抵扣id
            deductionPrice = deduction?.price//抵扣金额
        }
        val payInfo = repository.getPayInfo(orderId,deductionId, type)
        // The deduction fields are copied only onto a successful result; a failure is emitted
        // unchanged.
        payInfo.getOrNull()?.let {
            it.deductionId = deductionId
            it.deductionPrice = deductionPrice
        }
        emit(payInfo)
    }



}
