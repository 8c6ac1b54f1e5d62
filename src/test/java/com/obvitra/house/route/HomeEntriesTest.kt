/*
 * Drives MainActivity through MainDriver the way a user would and checks which route each 首页 entry
 * opens. It covers the 金刚区 labels, every banner page, the 「大家都在问~」 sheet and the notification
 * list, plus the map opened by its router code. Each check taps a view with MainDriver.opens,
 * which records the route the tap opened and then pops back. That way every tap starts from the
 * same screen. Every test but the map test first dismisses the update offer: most pop it, and the
 * notice test taps 立即更新 before popping it.
 */
package com.obvitra.house.route

import android.app.DownloadManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.ui.home.ForegroundBannerView
import com.obvitra.house.ui.home.component.JinGangQuView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * From MainActivity, as a user taps them: 首页's 金刚区 and banners, the 「大家都在问~」 sheet and the
 * notifications each open what they name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
class HomeEntriesTest {
    private val driver = MainDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun eachHomeEntryOpensTheScreenItNames(): Unit = with(driver) {
        start()
        main.navController.popBackStack() // the update offer (a newer version is seeded)
        home()
        // The scope is the JinGangQuView, so a label that also appears elsewhere on 首页 (such as a
        // tab named 小区) is matched only inside the 金刚区. The five routes come back in label order.
        val jinGangQu = listOf("二手房", "新房", "小区", "问答", "资讯").map { opens(awaitText(it) { find(root) { it is JinGangQuView } }) }
        assertEquals(listOf("house/index", "FirstHandHouseFragment", "community_list", "qa_list", "news/index"), jinGangQu)
        // A function, not a value, because each return to 首页 can build a new banner view; reading
        // it afresh avoids tapping a detached one.
        fun banner() = (find(root) { it is ForegroundBannerView } as ForegroundBannerView).banner
        // Adapter positions 1 through realCount are tapped, one per page; with seven routes
        // expected below, realCount must be 7.
        val banners = (1..banner().realCount).map { page ->
            // 首页 is built anew on each return; its pager turns by itself: held still (as a finger on it holds it) while tapped
            val banner = banner().also { it.stop() }
            banner.setCurrentItem(page, false)
            // Lets the pager lay out the page just selected; without this the view holder at that
            // position may not exist yet.
            shadowOf(Looper.getMainLooper()).idle()
            // A ViewPager2's first child is its internal RecyclerView, so the holder for the
            // chosen position is the page the user would tap.
            opens((banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView)
        }
        // 好房推荐季, 安心交易服务 (its web page), 新房专区, 新版资质筛查, 安心陪购, 推房表单, 商圈检索
        assertEquals(listOf("house/index", "web/{encoded_url}", "FirstHandHouseFragment", "qualification/index",
            "AnXinPeiGouFragment", "TuiFangFragment", "StreetSearchFragment"), banners)
    }

    @Test
    fun theMapOpensAndStaysOpen(): Unit = with(driver) {
        start()
        val nav = main.navController
        Router.navigate(nav, "009052", "city_id=110000")
        // the map's subway search (ui/map/Poi) is destroyed right after it is sent: nothing comes back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The back stack is searched, not only the current destination, so the map still counts as
        // open if something is shown over it. startsWith is used because the route carries
        // arguments.
        assertTrue(nav.currentBackStack.value.any { it.destination.route?.startsWith("map/house/index") == true })
    }

    @Test
    fun theSheetListsItsBarAndQuestionsAndAQuestionOpens(): Unit = with(driver) {
        start()
        main.navController.popBackStack()
        home()
        // The sheet is a dialog in its own window, outside MainDriver.root, so its texts are
        // searched in the latest dialog's decor view.
        val sheet = { ShadowDialog.getLatestDialog()?.window?.decorView }
        // Taps the sheet's trigger and waits until the route is the sheet's own. It is called
        // before every pick because opening a screen from the sheet closes it.
        fun open() = tap(awaitText("大家都在问~")).also { standIn.awaitMain { route() == "center_1228_dialog" } }
        // the bar of 040023 entries (a screen opened from the sheet closes it)
        val bar = listOf("找房问答", "小区圈子", "资讯").map { open(); opens(awaitText(it, sheet)) }
        assertEquals(listOf("qa_list", "community_list", "news/index"), bar)
        // a question: its community opens, 咨询 dials its answerer
        open()
        awaitText("#买房攻略#这个小区的物业怎么样？", sheet)
        // Finds a row by its class's simple name, taking the first shown one in depth-first order
        // inside the sheet.
        fun row(type: String) = find(sheet()!!) { it.javaClass.simpleName == type && it.isShown }!!
        assertEquals("community/detail", opens(row("QAQuestionCommunityLayout")))
        open()
        awaitText("#买房攻略#这个小区的物业怎么样？", sheet)
        row("QAConsultTextView").performClick()
        // 咨询 starts a dial intent; its data must be "tel:" followed by exactly 11 digits.
        assertTrue(shadowOf(standIn.app).nextStartedActivity.data.toString().matches(Regex("tel:\\d{11}")))
    }

    @Test
    fun eachNoticeOpensItsTargetAndTheUpdateDownloads(): Unit = with(driver) {
        start()
        // 版本更新 → 立即更新: the download manager is handed the version's file, which the stand-in serves
        tap(awaitText("立即更新") { ShadowDialog.getLatestDialog()?.window?.decorView })
        val downloads = shadowOf(standIn.app.getSystemService(DownloadManager::class.java))
        // The newest download request is at index requestCount - 1, since request ids are looked
        // up by count.
        val uri = shadowOf(downloads.getRequest(downloads.requestCount - 1L)).uri.toString()
        assertEquals(standIn.server.baseUrl() + "files/app.apk", uri)
        assertEquals(200, OkHttpClient().newCall(Request.Builder().url(uri).build()).execute().use { it.code })
        main.navController.popBackStack()
        home()
        // MsgView is matched by simple name because its class is not imported here; tap climbs to
        // its clickable parent if needed.
        tap(find(root) { it.javaClass.simpleName == "MsgView" }!!)
        tap(awaitText("互动消息"))
        standIn.awaitMain { route() == "notification/system" }
        // For each tab, the wait for a known item ("演示消息内容 1" under 通知, 2 under 互动消息) confirms the
        // tab's list has loaded before its rows are collected. Each shown row is then opened and
        // the test returns to notification/system, not 首页. The routes come out as 互动消息's rows
        // followed by 通知's.
        val opened = listOf("互动消息", "通知").flatMap { tab ->
            tap(awaitText(tab))
            awaitText("演示消息内容 " + if (tab == "通知") 1 else 2)
            shown().filter { it.startsWith("演示消息内容") }.map { opens(awaitText(it), "notification/system") }
        }
        // no 「App升级」 fallback: each opens its screen (or, for 009009, its web page)
        assertEquals(listOf("user/house/booking", "news/index", "state_house_list/{state}", "square/detail/{type}/{id}",
            "web/{encoded_url}", "square/reply/detail"), opened)
    }
}
