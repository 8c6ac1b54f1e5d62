/*
 * Serves order data to the UI and passes each request on to OrderRepository. The paging methods
 * build Pager flows. The order-1228 flow also turns each order into an OrderModel with a countdown
 * and is cached in viewModelScope. Every other method returns a fresh liveData block that emits
 * one repository result, and getPayInfo looks up a coupon before it asks for payment info.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import jetpack.aac.remote_data_source.bean.Order
import jetpack.aac.repository.OrderRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@HiltViewModel
class OrderViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: OrderRepository
) : ViewModel() {


    /**
     * Each call builds a new Pager that starts at key 1 with 10 items per page, so callers should
     * keep the returned flow rather than call this again.
     */
    fun getOrder1228Flow(): Flow<PagingData<OrderModel>> {
        //将每个订单包装为OrderModel，leftSeconds换算为毫秒
        return Pager(
            config = PagingConfig(pageSize = 10),
            initialKey = 1,
            pagingSourceFactory = {
                repository.getOrder1228()
            }
        ).flow.map {
            it.map { order ->
                val startTime = order.leftSeconds?.toLongOrNull() ?: 0
                OrderModel(order, startTime * 1000)
            }
        }.cachedIn(viewModelScope)//结果会被缓存在ViewModel及生命周期中
    }

    /**
     * The lambda gives pagingFlow a factory that asks the repository for the order list source.
     */
    fun getOrderFlow(): Flow<PagingData<Order>> =
        pagingFlow {
            repository.getOrderList()
        }


    /**
     * Like the other liveData builders here, this block runs when an observer becomes active and
     * emits the single repository result.
     */
    fun cancelOrder(id: String) = liveData {
        emit(repository.cancelOrder(id))
    }

    //退款
    fun refund(orderId: String, reason: String) = liveData {
        emit(repository.refund(orderId, reason))
    }

    fun cancelRefund(orderId: String) = liveData {
        emit(repository.cancelRefund(orderId))
    }

    fun deleteOrder(id: String) = liveData {
        emit(repository.deleteOrder(id))
    }

    //联系房主
    fun contactOwner(orderId: String) = liveData {
        emit(repository.contactOwner(orderId, "060010"))
    }

    fun helpMeContactOwner(orderId: String, bookTime: String, bookTimeToCenter: String) = liveData {
        emit(repository.helpMeContactOwner(orderId, "060011", bookTime, bookTimeToCenter))
    }

    //查看进度
    fun viewOrderProgress(orderId: String) = liveData {
        emit(repository.viewOrderProgress(orderId))
    }

    fun sureToCenter(orderId: String) = liveData {
        emit(repository.sureToCenter(orderId))
    }

    fun getHelpMeCrowList() = liveData {
        emit(repository.getCrowList(arrayOf("3097")))
    }

    fun getTransferCrowList() = liveData {
        emit(repository.getCrowList(arrayOf("3105")))
    }

    fun fullPay(serviceId: String, houseSource: String?, houseDetail: String?) = liveData {
        emit(repository.fullPay(serviceId, houseSource, houseDetail))
    }

    fun waitPay(id: String) = liveData {
        emit(repository.waitPay(id))
    }

    fun prePay(serviceId: String, houseSource: String, bookTime: String, signCenterId: String, signCenterName: String) = liveData {
        emit(repository.prePay(serviceId, houseSource, bookTime, signCenterId, signCenterName))
    }

    fun postPay(id: String) = liveData {
        emit(repository.postPay(id))
    }

    //我的抵扣券列表
    fun getDeduction() = liveData {
        emit(repository.getDeduction())
    }

    /**
     * 获取支付信息
     */
    fun getPayInfo(serviceId: String?, orderId: String?, type: String) = liveData {
        // Without an order id, this LiveData never emits.
        if (orderId == null) return@liveData

        // Only serviceId "11" uses a coupon, and it takes the id and price from the first
        // deduction entry. A failed lookup, an empty list or any other serviceId gives a pair of
        // nulls.
        val (deductionId, deductionPrice) = if (serviceId == "11") {
            //扣减券
            repository.getDeduction()
                .getOrNull()?.let {
                    //取第一条
                    it.firstOrNull()
                }?.run {
                    //保存抵扣券信息，以便展示
                    id to price
                } ?: (null to null)
        } else null to null

        val pay = repository.getPayInfo(orderId, deductionId, type)

        // The chosen coupon is copied onto a successful result so it can be shown, while a failed
        // result is emitted unchanged.
        pay.getOrNull()?.also {
            it.deductionId = deductionId
            it.deductionPrice = deductionPrice
        }

        emit(pay)
    }


}
