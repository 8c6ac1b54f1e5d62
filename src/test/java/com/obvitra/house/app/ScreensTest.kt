/*
 * Opens screens of MainActivity, with a logged-in user, through their navigate functions or route
 * strings, and checks that they render. Lists must get rows, pagers must get pages, the share
 * sheet must show three labels and 安心陪购 must show a PlayerView. The tests that only recreate the
 * activity with a dialog or page shown pass if nothing throws. MainDriver launches the activity
 * and provides the local server and login. await() drains the main looper, and find() searches the
 * view tree.
 */
package com.obvitra.house.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obvitra.house.R
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.route.MainDriver
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.app.intention.Intention3Fragment
import com.obvitra.house.ui.home.anxin328.AnXinPeiGouFragment
import com.obvitra.house.ui.home.anxin328.AnXinPeiGouHeader
import com.obvitra.house.ui.home.anxin328.AnXinPeiGouViewModel
import com.obvitra.house.ui.house.detail.share.HDShareDialog
import com.obvitra.house.ui.house.search.SearchListFragment
import com.obvitra.house.ui.my.contact.ContactMeDialog
import com.obvitra.house.ui.my.history.BrowsedHistoryFragment
import com.obvitra.house.ui.my.history.HistoryListAdapter
import com.obvitra.house.ui.my.order.CancelRefundDialog
import com.obvitra.house.ui.my.user.PersonalDataFragment
import com.obvitra.house.ui.publish.HPropertyListFragment
import com.obvitra.house.ui.square.detail2.ReplyDetailFragment
import com.obvitra.house.ui.web.MyJavaScriptInterface
import com.obvitra.house.ui.web.WebFragment
import com.obvitra.house.ui.web.WebScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Screens whose resources the build wrote, opened from their entries in MainActivity as 林小北 (u1,
 * followed by u3 and u4): their lists show rows, their pagers take their pages, the house share
 * sheet shows its entries and 安心陪购 its (media3) player.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own driver.
     */
    private val driver = MainDriver()
    /**
     * This is a getter, so the activity is read from the driver on each use rather than kept.
     */
    private val main get() = driver.main

    /** 林小北's MainActivity at the first run's last step, the update offer (MainDriver.launch). */
    @Before
    fun open() {
        driver.firstRunSeen()
        // The login is stored before launch(), so the activity starts with a user already logged
        // in.
        UserHelper.putLogin(driver.standIn.login("13800000001"))
        driver.launch()
    }

    @After
    fun stop() = driver.stop()

    /** The view of the screen on top of the nav host. */
    private fun screen(): View =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last { it !is DialogFragment }.requireView()

    /**
     * childCount counts the rows laid out, not the adapter's items, and a missing list gives 0.
     */
    private fun rows(id: Int) = screen().findViewById<RecyclerView>(id)?.childCount ?: 0

    /**
     * Destination routes are templates. So after navigate("user/fans/list?uip=ip1"), this must be
     * given "user/fans/list?uip={uip}".
     */
    private fun on(route: String) = main.navController.currentDestination?.route == route

    @Test
    fun listsShowTheirRows() {
        PersonalDataFragment.navigate(main.navController)
        await { on("user/data?uid={uid}") && rows(R.id.recycler_view) > 0 }
        main.navController.navigate("user/fans/list?uip=ip1")
        await { on("user/fans/list?uip={uip}") && rows(R.id.recycler_view) == 2 }
        ReplyDetailFragment.navigate(main.navController, "m301")
        await { on("square/reply/detail?comment_id={comment_id}&id={id}") && rows(R.id.recycler_view) > 0 }

        Intention1Fragment.navigate(main.navController)
        // The click below needs the view, which findViewById cannot return until the new screen's
        // view exists.
        await { screen().findViewById<View>(R.id.iv1) != null }
        screen().findViewById<View>(R.id.iv1).performClick()
        // Step 2's chips (the stand-in's code set 3117, 购房意向, is empty: no intention chips to pick).
        await { listOf(R.id.rv_price, R.id.rv_count, R.id.rv_district).all { rows(it) > 0 } }
        Intention3Fragment.navigate(main.navController, bundleOf())
        // This destination is matched by its id, not by route.
        await { main.navController.currentDestination?.id == R.id.intention3_fragment && rows(R.id.recycler_view) > 0 }
    }

    @Test
    fun pagersTakeTheirPages() {
        SearchListFragment.navigate(main.navController, "110000")
        await { screen().findViewById<View>(R.id.banner)?.isShown == true }
        // Advancing the clock by a second runs the banner's timed work. The test fails only if
        // that throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // runBlocking waits for the create call to finish, so the record exists before the list
        // screen asks for its pages.
        runBlocking { driver.standIn.webservice.create1228(mapOf("communityName" to "清河湾", "ownerName" to "林小北")) }
        HPropertyListFragment.navigate(main.navController)
        await { (screen().findViewById<ViewPager2>(R.id.view_pager2)?.adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theHouseShareSheetShowsItsEntries() {
        val fm = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // showNow commits at once, so fragments.last() on the next line is this sheet.
        HDShareDialog { }.showNow(fm, null)
        val sheet = (fm.fragments.last() as DialogFragment).requireView()
        val words = listOf(R.id.tv_session, R.id.tv_timeline, R.id.tv_poster)
            .map { sheet.findViewById<TextView>(it).takeIf { v -> v.isShown }?.text.toString() }
        assertEquals(listOf("微信好友", "朋友圈", "生成图片"), words)
    }

    @Test
    fun theHouseShareSheetOutlivesARecreatedScreen() {
        // A rotation recreates MainActivity (it handles no config change itself), and the
        // fragment manager makes the shown sheet anew by its no-argument constructor.
        val fm = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        HDShareDialog.show({ }, { }, { }, { }, fm)
        // Idling lets the sheet be added before the recreate.
        shadowOf(Looper.getMainLooper()).idle()
        // The test passes if recreating MainActivity with the sheet shown throws nothing.
        main.recreate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCancelRefundAndContactDialogsOutliveARecreatedScreen() {
        val fm = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // Both dialogs are committed at once with showNow, so both are in the fragment manager
        // when the activity is recreated.
        CancelRefundDialog { }.showNow(fm, null)
        ContactMeDialog { }.showNow(fm, null)
        main.recreate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aWebPagesShareSheetOutlivesARecreatedScreen() {
        // The page's onShare shows ShareDialogOld in its WebFragment's child fragment manager; the
        // recreated activity's fragment manager makes it anew by its no-argument constructor.
        WebFragment.navigate(main.navController, driver.standIn.server.h5BaseUrl() + "poster", rebase = false)
        await { screen() is WebScreen }
        // The share callback is called directly. The three trailing arguments are null.
        MyJavaScriptInterface((screen() as WebScreen).webView).onShare("t", "d", null, null, null)
        shadowOf(Looper.getMainLooper()).idle()
        main.recreate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theBrowsedHistoryPagesOutliveARecreatedScreen() {
        BrowsedHistoryFragment.navigate(main.navController)
        // The history list must exist with its adapter before the recreate, or the test would
        // recreate an empty screen.
        await { find(screen()) { it is RecyclerView && it.adapter is HistoryListAdapter } != null }
        main.recreate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anXinPeiGouShowsItsPlayer() {
        AnXinPeiGouFragment.navigate(main.navController, null)
        await { find(screen()) { it is PlayerView } != null }
    }

    @Test
    fun anXinPeiGousRingShowsTheTabsOfTheLatestListOnly() {
        AnXinPeiGouFragment.navigate(main.navController, null)
        await { find(screen()) { it is PlayerView } != null } // the stand-in's tabs have come
        val header = find(screen()) { it is AnXinPeiGouHeader } as AnXinPeiGouHeader
        // The first value is 360 divided by the tab count. For example, two tabs give 180F and
        // three give 120F.
        fun state(vararg tabs: String) = AnXinPeiGouViewModel.UiState(
            360F / tabs.size, 0, 0, tabs.map { AnXinPeiGouViewModel.TabUiState(it, null, null, true) }, emptyList())
        header.dispatchUiState(state("甲", "乙"))
        // The second state replaces the first. The assertion below expects only its three labels
        // on screen.
        header.dispatchUiState(state("丙", "丁", "戊"))
        val labels = mutableListOf<String>()
        // The lambda always returns false, so find visits every view and gathers the shown labels
        // in depth-first order.
        find(header) { if (it is TextView && it.isShown) labels += it.text.toString(); false }
        assertEquals(listOf("丙", "丁", "戊"), labels)
    }

    /** Runs the main looper, frames included, until [done] holds. */
    private fun await(done: () -> Boolean) {
        // There are at most 100 rounds. Each advances the looper clock by 250 ms, about 25 s of
        // clock in all.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            if (done()) return
            // The real sleep gives background threads, such as network calls to the local server,
            // time to finish.
            Thread.sleep(100)
        }
        // A last check after the final round throws IllegalStateException with "timed out" if the
        // condition still fails.
        check(done()) { "timed out" }
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        // The search goes depth first and returns the first match, a parent before its children
        // and earlier children first.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
