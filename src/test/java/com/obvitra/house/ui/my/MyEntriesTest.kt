package com.obvitra.house.ui.my

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import com.obvitra.house.R
import com.obvitra.house.app.MainActivity
import com.obvitra.house.app.putAgreed
import com.obvitra.house.dataStore
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.app.onboarding.OnboardingFragment
import com.obvitra.house.ui.my.enterprise.EnterpriseFragment
import com.obvitra.house.ui.my.partner.TaskAdapter
import com.obvitra.house.ui.home.qualification.QualificationStateFragment
import com.obvitra.house.ui.square.P7StandIn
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** From MainActivity, 我的's own entries open their screens, which show the stand-in's rows and do their jobs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyEntriesTest {
    private val standIn = P7StandIn()

    @After
    fun stop() {
        ApiServer.log = System.out
        standIn.stop()
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun text(root: View, text: String) = find(root) { it is TextView && it.isShown && it.text.toString().trim() == text }

    /** Waits for a shown text; failing, tells what is shown instead. */
    private fun awaitText(root: View, text: String): View {
        runCatching { standIn.awaitMain(15_000) { text(root, text) != null } }.onFailure {
            val shown = mutableListOf<String>()
            find(root) { if (it is TextView && it.isShown) shown += it.text.toString(); false }
            throw AssertionError("no \"$text\" among $shown")
        }
        return text(root, text)!!
    }

    /** Taps the view, or the nearest clickable view holding it (a list row, a tab). */
    private fun tap(view: View) {
        var v: View = view
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
    }

    private lateinit var main: MainActivity
    private val root get() = main.window.decorView

    /** MainActivity past its first-run steps, signed in as u1 (a partner), on 我的. */
    private fun startOnMy() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250))
        putAgreed(standIn.app, true)
        runBlocking { standIn.app.dataStore.edit { it[OnboardingFragment.key] = false; it[Intention1Fragment.key] = false } }
        standIn.login("13800000001")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the 启动页's countdown
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "app/update/check" }
        main.navController.popBackStack() // the update offer (a newer version is seeded)
        tap(awaitText(root, "我的"))
    }

    /** Each entry shows the stand-in's rows; back on 我的, each visit asks my/pending/msg again and shows its count. */
    @Test
    fun eachEntryShowsItsRows() {
        val log = ByteArrayOutputStream().also { ApiServer.log = PrintStream(it, true) }
        fun pendingCalls() = log.toString().lines().count { "/business/my/pending/msg" in it }
        startOnMy()
        for ((entry, row) in listOf("我的服务" to "服务编号：FW20240605002", "我的订单" to "订单号：HY20240612001",
                "资料下载" to "北京市房屋租赁合同（自行成交版）")) {
            awaitText(root, "您有1份合同待签署")
            val calls = pendingCalls()
            tap(awaitText(root, entry))
            awaitText(root, row)
            if (entry == "我的订单") { // the unpaid order's pay button opens the payment page; paying leaves it unpaid
                find(root) { it.id == R.id.tv_pay && it.isShown }!!.performClick()
                tap(awaitText(root, "立即支付 1228.00")) // Alipay's stand-in answers cancelled: still unpaid
                standIn.awaitMain(15_000) { ShadowToast.getLatestToast()?.view?.let { v -> find(v) { it is TextView && it.text.toString() == "支付失败" } } != null }
                main.navController.popBackStack()
            }
            if (entry == "资料下载") { // a template opens in the gallery, its pages from the stand-in
                tap(awaitText(root, row))
                val pages = shadowOf(main).nextStartedActivity.getStringArrayExtra("string_array")!!.toList()
                assertEquals(listOf(1, 2).map { standIn.server.baseUrl() + "img/contract-tpl2-$it.png" }, pages)
            }
            main.navController.popBackStack()
            standIn.awaitMain { pendingCalls() > calls }
        }
        tap(awaitText(root, "您有1份合同待签署")) // the reminder opens the contracts' workbench
        standIn.awaitMain { main.navController.currentDestination?.route == "contract_list_real" }
        main.navController.popBackStack()
        // The applications' states (reached by its route, as the app's Router opens it).
        QualificationStateFragment.navigate(main.navController)
        awaitText(root, "ZG2024052001")
    }

    /** 我的's QR icon (shown to partners) opens my QR code, which shows the stand-in's picture. */
    @Test
    fun myQrCodeShowsTheCode() {
        startOnMy()
        fun qrIcon() = (find(root) { it.javaClass.simpleName == "SettingsView" } as ViewGroup?)?.getChildAt(0)
        standIn.awaitMain(15_000) { qrIcon()?.isShown == true }
        qrIcon()!!.performClick()
        standIn.awaitMain(15_000) { (find(root) { it.id == R.id.iv_qr_code && it.isShown } as ImageView?)?.drawable != null }
    }

    /** 我的企业 (left out of 我的's tools for signed-in users, so reached by its route): the company u1 is bound to. */
    @Test
    fun myEnterpriseShowsTheCompany() {
        startOnMy()
        EnterpriseFragment.navigate(main.navController)
        awaitText(root, "北京安居优选房屋租赁有限公司")
        awaitText(root, "AJYX2024")
    }

    /** 社区合伙人 → 房源线索: a clue with a picture from the picker; back on the partner page, its count and history, then the subordinates. */
    @Test
    fun aPartnerAddsAClueWithAPicture() {
        startOnMy()
        tap(awaitText(root, "社区合伙人"))
        tap(awaitText(root, "房源线索"))
        standIn.awaitMain { find(root) { it.id == R.id.iv_add && it.isShown } != null }
        (find(root) { it.id == R.id.et_describe } as EditText).setText("东城区和平里小区有业主想卖房")
        find(root) { it.id == R.id.iv_add && it.isShown }!!.performClick()
        val picker = shadowOf(main).nextStartedActivityForResult // the picker's answer, as MatisseActivity gives it
        val picture = Uri.parse("content://media/external/images/media/77")
        shadowOf(main.contentResolver).registerInputStream(picture, ByteArrayInputStream(byteArrayOf(1, 2, 3, 4)))
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent()
            .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, arrayListOf(picture))
            .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, arrayListOf("/storage/emulated/0/DCIM/clue.jpg")))
        standIn.awaitMain { find(root) { it.id == R.id.iv_delete && it.isShown } != null }
        find(root) { it.id == R.id.tv_submit }!!.performClick()
        standIn.awaitMain { main.navController.currentDestination?.route == "user/partner?uid={uid}" }
        fun history() = find(root) { it is RecyclerView && it.adapter is TaskAdapter } as RecyclerView?
        standIn.awaitMain { history()?.adapter?.itemCount == 3 }
        history()!!.scrollToPosition(0) // the list keeps its place: the user scrolls up to the new clue
        val row = awaitText(root, "东城区和平里小区有业主想卖房").parent as ViewGroup // heads the history
        standIn.awaitMain { (row.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0) == 1 }
        assertEquals("未处理", row.findViewById<TextView>(R.id.tv_state).text.toString())
        val counts = awaitText(root, "房源线索").parent as ViewGroup
        assertEquals(listOf("2", "1", "1", "0"), listOf(R.id.tv_committed_num, R.id.tv_untreated_num, R.id.tv_valid_num, R.id.tv_invalid_num)
            .map { counts.findViewById<TextView>(it).text.toString() })
        tap(awaitText(root, "我的下级"))
        awaitText(root, "139****5678")
    }
}
