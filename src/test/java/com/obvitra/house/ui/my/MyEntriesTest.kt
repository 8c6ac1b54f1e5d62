package com.obvitra.house.ui.my

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import com.obvitra.house.R
import com.obvitra.house.app.MainActivity
import com.obvitra.house.app.putAgreed
import com.obvitra.house.dataStore
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.app.onboarding.OnboardingFragment
import com.obvitra.house.ui.home.qualification.QualificationStateFragment
import com.obvitra.house.ui.square.P7StandIn
import kotlinx.coroutines.runBlocking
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

/** From MainActivity, 我的's own entries open their screens, which show the stand-in's rows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyEntriesTest {
    private val standIn = P7StandIn()

    @After
    fun stop() = standIn.stop()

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

    @Test
    fun eachEntryShowsItsRows() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250))
        putAgreed(standIn.app, true)
        runBlocking { standIn.app.dataStore.edit { it[OnboardingFragment.key] = false; it[Intention1Fragment.key] = false } }
        standIn.login("13800000001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = main.window.decorView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the 启动页's countdown
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "app/update/check" }
        main.navController.popBackStack() // the update offer (a newer version is seeded)
        tap(awaitText(root, "我的"))
        for ((entry, row) in listOf("我的服务" to "服务编号：FW20240605002", "我的订单" to "订单号：HY20240612001",
                "社区合伙人" to "房源线索", "资料下载" to "北京市房屋租赁合同（自行成交版）")) {
            tap(awaitText(root, entry))
            awaitText(root, row)
            if (entry == "我的订单") { // the unpaid order's pay button opens the payment page; paying leaves it unpaid
                find(root) { it.id == R.id.tv_pay && it.isShown }!!.performClick()
                tap(awaitText(root, "立即支付 1228.00")) // Alipay's stand-in answers cancelled: still unpaid
                standIn.awaitMain(15_000) { ShadowToast.getLatestToast()?.view?.let { v -> find(v) { it is TextView && it.text.toString() == "支付失败" } } != null }
                main.navController.popBackStack()
            }
            main.navController.popBackStack()
        }
        // The applications' states (reached by its route, as the app's Router opens it).
        QualificationStateFragment.navigate(main.navController)
        awaitText(root, "ZG2024052001")
    }
}
