/*
 * Runs MainActivity through MainDriver and opens 我的's entries, either by tapping their text or by
 * calling a fragment's navigate, then waits for the rows the ApiServer seeds. Every test begins
 * with startOnMy, which leaves the activity on 我的 after the update screen is popped. After each
 * test the driver is stopped and ApiServer.log is set back to System.out, because
 * eachEntryShowsItsRows redirects the log to count requests. The remaining cases cover the QR
 * code, the bound company, adding a clue with a picked picture, and removing a blocked user.
 */
package com.obvitra.house.ui.my

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.obvitra.house.R
import com.obvitra.house.route.MainDriver
import com.obvitra.house.ui.my.enterprise.EnterpriseFragment
import com.obvitra.house.ui.my.partner.TaskAdapter
import com.obvitra.house.ui.my.settings.blacklist.BlacklistFragment
import com.obvitra.house.ui.home.qualification.QualificationStateFragment
import androidx.recyclerview.widget.RecyclerView
import com.zhihu.matisse.Matisse
import com.obvitra.stub.api.ApiServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** From MainActivity, 我的's own entries open their screens, which show the stand-in's rows and do their jobs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyEntriesTest {
    private val driver = MainDriver()

    @After
    fun stop() {
        // ApiServer.log is a single global sink, so putting it back here keeps one test's
        // redirected buffer from collecting a later test's requests.
        ApiServer.log = System.out
        driver.stop()
    }

    /** MainActivity past its first-run steps, signed in as u1 (a partner), on 我的. */
    private fun MainDriver.startOnMy() {
        start()
        main.navController.popBackStack() // the update offer (a newer version is seeded)
        tap(awaitText("我的"))
    }

    /** Each entry shows the stand-in's rows; back on 我的, each visit asks my/pending/msg again and shows its count. */
    @Test
    fun eachEntryShowsItsRows(): Unit = with(driver) {
        // Every request line the server writes lands in this buffer; autoflush set to true keeps
        // it current for pendingCalls.
        val log = ByteArrayOutputStream().also { ApiServer.log = PrintStream(it, true) }
        // Counts the pending-message requests made so far; comparing the count before and after a
        // visit shows whether returning to 我的 asked again.
        fun pendingCalls() = log.toString().lines().count { "/business/my/pending/msg" in it }
        startOnMy()
        for ((entry, row) in listOf("我的服务" to "服务编号：FW20240605002", "我的订单" to "订单号：HY20240612001",
                "资料下载" to "北京市房屋租赁合同（自行成交版）")) {
            // Each pass starts only once 我的 shows its pending-contract reminder, that is, after
            // the previous return has reloaded it.
            awaitText("您有1份合同待签署")
            // Records the request count before the entry opens; the wait after the pop needs a
            // larger number.
            val calls = pendingCalls()
            tap(awaitText(entry))
            awaitText(row)
            if (entry == "我的订单") { // the unpaid order's pay button opens the payment page; paying leaves it unpaid
                // More than one view may carry tv_pay, so only the shown one is taken as the pay
                // button.
                find(root) { it.id == R.id.tv_pay && it.isShown }!!.performClick()
                tap(awaitText("立即支付 1228.00")) // Alipay's stand-in answers cancelled: still unpaid
                // Looks inside the latest toast's view for the failure text, waiting with a 15_000
                // limit.
                standIn.awaitMain(15_000) { ShadowToast.getLatestToast()?.view?.let { v -> find(v) { it is TextView && it.text.toString() == "支付失败" } } != null }
                main.navController.popBackStack()
            }
            if (entry == "资料下载") { // a template opens in the gallery, its pages from the stand-in
                tap(awaitText(row))
                // The gallery starts as a separate activity, so its page URLs are read from the
                // started intent's string_array extra.
                val pages = shadowOf(main).nextStartedActivity.getStringArrayExtra("string_array")!!.toList()
                // Expects pages 1 and 2 of the template, each URL built on the server's base URL.
                assertEquals(listOf(1, 2).map { standIn.server.baseUrl() + "img/contract-tpl2-$it.png" }, pages)
            }
            // Returns to 我的; the wait that follows requires a pending-message request beyond the
            // recorded count.
            main.navController.popBackStack()
            standIn.awaitMain { pendingCalls() > calls }
        }
        tap(awaitText("您有1份合同待签署")) // the reminder opens the contracts' workbench
        // The workbench is recognised by its route rather than by any text on it.
        standIn.awaitMain { main.navController.currentDestination?.route == "contract_list_real" }
        main.navController.popBackStack()
        // The applications' states (reached by its route, as the app's Router opens it).
        QualificationStateFragment.navigate(main.navController)
        awaitText("ZG2024052001")
    }

    /** 我的's QR icon (shown to partners) opens my QR code, which shows the stand-in's picture. */
    @Test
    fun myQrCodeShowsTheCode(): Unit = with(driver) {
        startOnMy()
        // The QR icon is the first child of the view whose class simple name is SettingsView; the
        // nullable cast lets the lookup return null until that view exists.
        fun qrIcon() = (find(root) { it.javaClass.simpleName == "SettingsView" } as ViewGroup?)?.getChildAt(0)
        // The icon is shown only once the partner user has loaded, so the wait polls isShown.
        standIn.awaitMain(15_000) { qrIcon()?.isShown == true }
        qrIcon()!!.performClick()
        // Finishes when the shown QR ImageView has a drawable, meaning the picture has been set.
        standIn.awaitMain(15_000) { (find(root) { it.id == R.id.iv_qr_code && it.isShown } as ImageView?)?.drawable != null }
    }

    /** 我的企业 (left out of 我的's tools for signed-in users, so reached by its route): the company u1 is bound to. */
    @Test
    fun myEnterpriseShowsTheCompany(): Unit = with(driver) {
        startOnMy()
        EnterpriseFragment.navigate(main.navController)
        awaitText("北京安居优选房屋租赁有限公司")
        awaitText("AJYX2024")
    }

    /** 社区合伙人 → 房源线索: a clue with a picture from the picker; back on the partner page, its count and history, then the subordinates. */
    @Test
    fun aPartnerAddsAClueWithAPicture(): Unit = with(driver) {
        startOnMy()
        tap(awaitText("社区合伙人"))
        tap(awaitText("房源线索"))
        // Waits for the add-picture button before typing, so the clue form is on screen.
        standIn.awaitMain { find(root) { it.id == R.id.iv_add && it.isShown } != null }
        (find(root) { it.id == R.id.et_describe } as EditText).setText("东城区和平里小区有业主想卖房")
        find(root) { it.id == R.id.iv_add && it.isShown }!!.performClick()
        // Captures the picker launch so that a result can be returned through receiveResult.
        val picker = shadowOf(main).nextStartedActivityForResult // the picker's answer, as MatisseActivity gives it
        val picture = Uri.parse("content://media/external/images/media/77")
        // Registers content for the picked uri in the shadow resolver, so reading the picture
        // yields four bytes instead of failing.
        shadowOf(main.contentResolver).registerInputStreamSupplier(picture) { ByteArrayInputStream(byteArrayOf(1, 2, 3, 4)) } // read once per opening
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent()
            .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, arrayListOf(picture))
            .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, arrayListOf("/storage/emulated/0/DCIM/clue.jpg")))
        // The delete icon appears once the picked picture is in the form.
        standIn.awaitMain { find(root) { it.id == R.id.iv_delete && it.isShown } != null }
        find(root) { it.id == R.id.tv_submit }!!.performClick()
        // Submitting returns to the partner page, which is recognised by its route with the uid
        // argument.
        standIn.awaitMain { main.navController.currentDestination?.route == "user/partner?uid={uid}" }
        fun history() = find(root) { it is RecyclerView && it.adapter is TaskAdapter } as RecyclerView?
        standIn.awaitMain { history()?.adapter?.itemCount == 3 }
        history()!!.scrollToPosition(0) // the list keeps its place: the user scrolls up to the new clue
        fun row() = awaitText("东城区和平里小区有业主想卖房").parent as ViewGroup // heads the history
        // The new row's inner picture list must hold exactly the one picture; this wait uses a
        // longer 20_000 limit.
        standIn.awaitMain(20_000) { (row().findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0) == 1 }
        val row = row()
        assertEquals("未处理", row.findViewById<TextView>(R.id.tv_state).text.toString())
        fun counts() = (awaitText("房源线索").parent as ViewGroup).let { counts ->
            listOf(R.id.tv_committed_num, R.id.tv_untreated_num, R.id.tv_valid_num, R.id.tv_invalid_num).map { counts.findViewById<TextView>(it).text.toString() }
        }
        // runCatching swallows a timeout, so the assertEquals below reports the actual counts
        // instead of a bare timeout.
        runCatching { standIn.awaitMain { counts() == listOf("2", "1", "1", "0") } } // the counts come on their own request
        // The counts are: two committed, one untreated, one valid, none invalid.
        assertEquals(listOf("2", "1", "1", "0"), counts())
        tap(awaitText("我的下级"))
        awaitText("139****5678")
    }

    /** 设置 → 黑名单: a user u1 blocked is listed, and its 移出 takes the user off the list. */
    @Test
    fun aBlockedUserIsTakenOffTheBlacklist(): Unit = with(driver) {
        startOnMy()
        // Blocks u2 directly through the webservice before the list opens, so the list has a row
        // to remove.
        runBlocking { standIn.webservice.addBlackList("u2") }
        BlacklistFragment.navigate(main.navController) // as 设置's 黑名单 opens it
        awaitText("陈一帆")
        tap(awaitText("移出"))
        // The removal is done once no shown TextView carries that name any more.
        standIn.awaitMain { find(root) { it is TextView && it.isShown && it.text.toString() == "陈一帆" } == null }
    }
}
