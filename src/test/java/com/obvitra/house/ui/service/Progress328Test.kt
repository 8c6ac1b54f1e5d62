/*
 * Builds Progress328ViewModel directly from a SavedStateHandle id and an OrderRepository, after
 * clearing stored user info and logging in. The view model's uiState list holds one entry per
 * node, with a title, confirm and view labels and an icon, next to the related trade and customer.
 * A missing or foreign trade id is expected to leave that list empty.
 */
package com.obvitra.house.ui.service

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.R
import com.obvitra.house.data.repository.OrderRepository
import com.obvitra.house.ui.my.MyStandIn
import com.obvitra.house.ui.my.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The 328 service's progress (Progress328ViewModel) for a trade of the stand-in's store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Progress328Test {
    private val standIn = MyStandIn()

    @Before
    fun login() {
        // Starts from no stored user info before logging in.
        SPUtils.getInstance("fsh_user_info").clear()
        standIn.login("13800000001")
    }

    @After
    fun stop() = standIn.stop()

    private fun viewModel(id: String?) = Progress328ViewModel(
        SavedStateHandle(if (id == null) emptyMap() else mapOf("id" to id)),
        OrderRepository(standIn.webservice),
    )

    @Test
    fun eachNodeOffersWhatItsTypeAndStateAllow() {
        val viewModel = viewModel("b328")
        awaitMain { viewModel.uiState.value.list.size == 3 }
        // The wait above guarantees exactly three nodes, which are destructured in order.
        val (sign, review, trade) = viewModel.uiState.value.list
        // The agreement waits for the user's confirmation and can't be viewed before that.
        assertEquals("1. 签署服务协议", sign.title)
        assertEquals("去确认", sign.confirm)
        assertEquals("", sign.view)
        assertEquals(R.drawable.ic_328_0_done, sign.resId)
        // A node not started shows its undone icon and nothing to do.
        assertEquals(R.drawable.ic_328_1, review.resId)
        assertEquals("", review.confirm + review.view)
        // The finished trade node can be viewed because the trade to open is known.
        assertEquals("查看", trade.view)
        assertEquals("tb1", viewModel.getRelateTradeBuyId())
        assertEquals("13900002222", viewModel.getRelateCustomerPhone())
        // The node at index 2, the trade node, reports its type as a string.
        assertEquals("160008", viewModel.nodeType(2))
    }

    @Test
    fun anotherUsersTradeOrNoTradeLeavesTheListEmpty() {
        val viewModel = viewModel("b-none")
        // The failed read replaces the list with an empty one.
        awaitMain { viewModel.uiState.value.relateTradeBuyId == null }
        // The pause gives a late answer time to arrive before checking that the list stays empty.
        Thread.sleep(300)
        awaitMain { true }
        assertTrue(viewModel.uiState.value.list.isEmpty())
        // Without an id in the handle, nodeType returns null.
        assertEquals(null, viewModel(null).nodeType(0))
    }
}
