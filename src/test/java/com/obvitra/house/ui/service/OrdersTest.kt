package com.obvitra.house.ui.service

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.data.repository.OrderRepository
import com.obvitra.house.ui.my.MyStandIn
import com.obvitra.house.ui.my.awaitMain
import com.obvitra.house.ui.viewmodel.OrderViewModel
import com.obvitra.house.ui.viewmodel.ServiceViewModel
import jetpack.aac.remote_data_source.bean.Order
import jetpack.aac.remote_data_source.bean.Pay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 我的服务 (ServiceViewModel), 我的订单 (OrderViewModel) and the payment page's pay info, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersTest {
    private val standIn = MyStandIn()
    private val repository = OrderRepository(standIn.webservice)

    @Before
    fun login() {
        SPUtils.getInstance("fsh_user_info").clear()
        standIn.login("13800000001")
    }

    @After
    fun stop() = standIn.stop()

    private fun load(source: PagingSource<Int, Order>): Map<String?, String?> = runBlocking {
        (source.load(PagingSource.LoadParams.Refresh(1, 10, false)) as PagingSource.LoadResult.Page).data
            .associate { (it.orderId ?: it.id) to (it.orderState ?: it.state) }
    }

    private fun services() = load(repository.getOrderList())
    private fun personal() = load(repository.getOrder1228())

    @Test
    fun servicesAreRefundedTheRefundWithdrawnAndAFinishedOneDeleted() {
        assertEquals(mapOf("o1201" to "060001", "o1101" to "059001", "o328" to "061002", "o1202" to "060005"), services())
        val viewModel = ServiceViewModel(SavedStateHandle(), repository)
        viewModel.refund("o1201", "3097001", "12")
        awaitMain { services()["o1201"] == "060003" }
        viewModel.cancelRefund("o1201", "12")
        awaitMain { services()["o1201"] == "060001" }
        viewModel.deleteOrder("o1202", "12")
        awaitMain { "o1202" !in services() }
        // An order being served can't be deleted.
        assertTrue(runBlocking { repository.deleteOrder("o1201", "12") }.isFailure)
    }

    @Test
    fun anUnpaidOrderIsCancelledThenDeleted() {
        assertEquals(mapOf("po1" to "061005", "po2" to "061001", "po3" to "061004", "po4" to "061006"), personal())
        val viewModel = OrderViewModel(SavedStateHandle(), repository)
        viewModel.cancelOrder("po1", "36")
        awaitMain { personal()["po1"] == "061006" }
        viewModel.deleteOrder("po1", "36")
        awaitMain { "po1" !in personal() }
    }

    @Test
    fun payingHandsOutTheServiceOrderAndTheOrderStaysUnpaid() {
        val viewModel = OrderViewModel(SavedStateHandle(), repository)
        val pay = runBlocking { repository.postPay("o1101", "11") }.getOrThrow()
        var alipay: Result<Pay>? = null
        viewModel.getPayInfo("11", pay.id, "066002").observeForever { alipay = it }
        awaitMain { alipay != null }
        // Service 11 takes the user's first deduction coupon off the balance.
        with(alipay!!.getOrThrow()) {
            assertEquals("d1" to "200.00", deductionId to deductionPrice)
            assertEquals("2300.00", realPayAmount)
            assertTrue(payInfo!!.contains("\"total_amount\":\"2300.00\""))
        }
        var wechat: Result<Pay>? = null
        viewModel.getPayInfo("11", pay.id, "066004").observeForever { wechat = it }
        awaitMain { wechat != null }
        assertTrue(wechat!!.getOrThrow().prepayid!!.isNotEmpty())
        // Nothing comes back from Alipay or WeChat: the balance is still owed.
        assertEquals("059001", services()["o1101"])
        standIn.server.markPaid(pay.id)
        assertEquals("059002", services()["o1101"])
    }
}
