/*
 * Drives MainActivity through MainDriver, starting each test on the 我的 tab. ApiServer's request
 * log is redirected into a buffer so the tests can assert which endpoints were called and how
 * often. The helpers find list rows by their visible text, scroll the visible RecyclerView until a
 * row's button appears, confirm dialogs and read a row's status text. Actions that no screen
 * offers are performed directly through OrderRepository, and their effect is then checked on
 * screen.
 */
package com.obvitra.house.ui.service

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.data.repository.OrderRepository
import com.obvitra.house.route.MainDriver
import com.obvitra.stub.api.ApiServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration

/** From MainActivity: 我的服务, its 328 progress, 我的订单 and the payment page, each job tapped on its screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrdersTest {
    private val driver = MainDriver()
    /**
     * Holds every line ApiServer writes; the tests search it for endpoint paths and count how
     * often one occurs.
     */
    private val log = ByteArrayOutputStream()

    @Before
    fun startOnMy(): Unit = with(driver) {
        // The log is redirected before start() so that the requests made while starting are
        // captured too; autoflush makes each line visible in the buffer at once.
        ApiServer.log = PrintStream(log, true)
        start()
        main.navController.popBackStack() // the update offer
        tap(awaitText("我的"))
    }

    @After
    fun stop() {
        driver.stop()
        // ApiServer.log is reached through the class rather than an instance, so it is restored
        // for the tests that run afterwards.
        ApiServer.log = System.out
    }

    /**
     * Matches only shown TextViews whose trimmed text equals the given text, and returns the first
     * one in tree order.
     */
    private fun MainDriver.text(text: String) = find(root) { it is TextView && it.isShown && it.text.toString().trim() == text }

    /** The list row showing [text], or null when the list no longer shows it. */
    private fun MainDriver.row(text: String): View? = text(text)?.let { v ->
        var r: View = v
        // Climbs to the item view that is a direct child of the RecyclerView; this needs the text
        // to sit inside a RecyclerView.
        while (r.parent !is RecyclerView) r = r.parent as View
        r
    }

    /** Taps the button [id] of the row showing [text], scrolling the list down to it. */
    private fun MainDriver.tapIn(text: String, id: Int) {
        // The row is looked up again on every call, because scrolling recycles views and a held
        // reference could point to a rebound row.
        val button = { row(text)?.let { find(it) { v -> v.id == id && v.isShown } } }
        awaitScrolled { button() != null }
        button()!!.performClick()
    }

    /** Scrolls the screen's list down, as a user does, until [done] holds. */
    private fun MainDriver.awaitScrolled(done: () -> Boolean) =
        standIn.awaitMain(15_000) { done() || false.also { (find(root) { it is RecyclerView && it.isShown } as RecyclerView?)?.scrollBy(0, 100) } }

    private fun MainDriver.confirmDialog() {
        // Waits for the latest dialog to be showing, then taps its positive button.
        standIn.awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive).performClick()
    }

    /**
     * The status view's id differs between the two lists (tv_status or tv_state), so either one is
     * accepted.
     */
    private fun MainDriver.state(text: String) = (find(row(text)!!) { it.id == R.id.tv_status || it.id == R.id.tv_state } as TextView).text.toString()

    @Test
    fun servicesAreRefundedTheRefundWithdrawnAFinishedOneDeletedAndThe328ProgressOpened(): Unit = with(driver) {
        tap(awaitText("我的服务"))
        val helpMe = "服务编号：FW20240605002"
        tapIn(helpMe, R.id.tv_refund)
        tap(awaitText("确定")) // the refund reason picker, its first reason
        // The ?.let covers moments when the row is off screen or being rebound, and the wait
        // simply polls again.
        standIn.awaitMain { row(helpMe)?.let { state(helpMe) } == "退款审核中" }
        tapIn(helpMe, R.id.tv_cancel_refund)
        confirmDialog()
        standIn.awaitMain { row(helpMe)?.let { state(helpMe) } == "已支付" }
        tapIn("服务编号：FW20240410003", R.id.tv_delete)
        confirmDialog()
        // Waits for the deleted row to be gone and for another row to be present, so that a list
        // still mid-refresh does not pass.
        standIn.awaitMain { row("服务编号：FW20240410003") == null && row("服务编号：FSH3280001") != null }
        // An order being served can't be deleted (the screen offers no delete for it).
        assertTrue(runBlocking { OrderRepository(standIn.webservice).deleteOrder("o1201", "12") }.isFailure)

        tapIn("服务编号：FSH3280001", R.id.tv_progress)
        awaitText("1. 签署服务协议")
        assertEquals("progress_328/{id}", main.navController.currentDestination?.route)
        // The progress page fetched its detail with the buyId of this row.
        assertTrue(log.toString().contains("businessService328TradeBuy/getDetail?buyId=b328"))
        tap(awaitText("查看")) // the finished trade node opens the trade's detail page
        // The encoded_url argument is URL-encoded, so it is decoded before looking for the trade
        // id.
        standIn.awaitMain { main.navController.currentBackStackEntry?.arguments?.getString("encoded_url")?.let { "servicedetail" in it && "id=tb1" in Uri.decode(it) } == true }
    }

    @Test
    fun aTransferAwaitingItsBalanceOffersThePaymentAndBackFromItShowsThePayRecord(): Unit = with(driver) {
        tap(awaitText("我的服务"))
        val transfer = "服务编号：FW20240601001" // 待支付尾款
        tapIn(transfer, R.id.tv_pay_balance)
        awaitText("立即支付 2300.00")
        main.navController.popBackStack()
        // Back on 我的服务, scrolls until the row's tv_pay shows 待支付.
        awaitScrolled { row(transfer)?.let { find(it) { v -> v.id == R.id.tv_pay && v.isShown && (v as TextView).text.toString() == "待支付" } } != null }
    }

    @Test
    fun anUnpaidOrderIsCancelledAndDeletedAndPayingByWeChatLeavesTheOrderUnpaidUntilPaid(): Unit = with(driver) {
        // No screen offers to cancel this unpaid order (我的订单 has no such button; 我的服务 doesn't list it).
        assertTrue(runBlocking { OrderRepository(standIn.webservice).cancelOrder("po1", "36") }.isSuccess)
        tap(awaitText("我的订单"))
        val cancelled = "订单号：HY20240612001"
        // The cancel made through the repository shows on screen as 已取消.
        standIn.awaitMain { row(cancelled)?.let { state(cancelled) } == "已取消" }
        tapIn(cancelled, R.id.tv_delete)
        standIn.awaitMain { row(cancelled) == null && row("订单号：HY20240620004") != null }

        val transfer = "订单号：HY20240620004" // the transfer's balance, with the user's deduction coupon
        tapIn(transfer, R.id.tv_pay2)
        awaitText("立即支付 2300.00")
        // Opening the payment page also requested the user's deduction coupons.
        assertTrue(log.toString().contains("businessDeduction/getByUserId"))
        awaitScrolled { text("微信支付") != null }
        tap(text("微信支付")!!)
        // Splitting on the path gives three pieces exactly when it occurs twice, e.g. "a
        // getPayInfo b getPayInfo c" gives a, b and c.
        standIn.awaitMain { log.toString().split("getPayInfo").size == 3 } // WeChat's prepay order
        // WeChat counts as selected when the label or one of its ancestors is activated.
        assertTrue(text("微信支付")!!.let { v -> generateSequence(v) { it.parent as? View }.any { it.isActivated } })
        // The payment page's order_id is kept so that the server can mark it paid later.
        val payId = main.navController.currentBackStackEntry!!.arguments!!.getString("order_id")!!
        tap(awaitText("立即支付 2300.00"))
        // WeChat isn't installed: the SDK takes no request, and the page stays as it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The route is still the payment page's, so the tap navigated nowhere.
        assertEquals("user/order/payment?uid={uid}&goods_id={goods_id}&order_id={order_id}&is_pre_pay={is_pre_pay}",
            main.navController.currentDestination?.route)
        main.navController.popBackStack()
        standIn.awaitMain { row(transfer)?.let { state(transfer) } == "待付尾款" }

        // The order is marked paid on the server alone; the list is then reopened so that it is
        // read again.
        standIn.server.markPaid(payId)
        main.navController.popBackStack()
        tap(awaitText("我的订单"))
        standIn.awaitMain { row(transfer)?.let { state(transfer) } == "已支付" }
        assertTrue(find(row(transfer)!!) { it.id == R.id.tv_pay_time && it.isShown } != null)
    }
}
