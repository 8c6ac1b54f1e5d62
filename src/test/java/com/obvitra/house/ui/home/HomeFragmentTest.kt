package com.obvitra.house.ui.home

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.route.MainDriver
import com.obvitra.house.ui.component.XinFangListView
import com.obvitra.house.ui.component.ZiXunListView
import com.obvitra.house.ui.home.component.HomeErShouFangListView
import com.obvitra.house.ui.home.component.TopTabLayout
import com.obvitra.house.ui.state.ZiXunItemUiState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * 首页's 综合推荐 as a returning user sees it from MainActivity: the tabs 二手房 / 新房 / 资讯 switch
 * the list under them to the stand-in's houses, new homes and news, and a row opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp") // a tall screen: the list under the header is on it
class HomeFragmentTest {
    private val driver = MainDriver()

    @After
    fun stop() = driver.stop()

    /**
     * The same depth-first, first-match search as MainDriver.find.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /** Frames and the stand-in's answers: advances the main looper's clock until [done]. */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
        check(done()) { "timed out" }
    }

    @Test
    fun eachTabListsItsRowsAndARowOpensItsDetail() {
        SPUtils.getInstance("fsh_user_info").clear() // a new user: no sign-in left by another test
        driver.firstRunSeen()
        driver.launch()
        // Pops to home/index, which removes the update offer above it.
        driver.home() // the update offer put off
        val main = driver.main
        val nav = main.navController
        val root = main.window.decorView
        // getGlobalVisibleRect is true only when part of the view is on screen, so among the
        // pager's pages the shown list is chosen.
        fun <T : View> list(type: Class<T>): T? = find(root) { type.isInstance(it) && it.getGlobalVisibleRect(Rect()) }?.let(type::cast)
        // Counts the attached children of the first RecyclerView inside the view; 0 when the view
        // is null.
        fun rows(view: View?) = view?.let { (find(it) { v -> v is RecyclerView } as RecyclerView).childCount } ?: 0
        fun open(view: View, position: Int) {
            val recycler = find(view) { it is RecyclerView } as RecyclerView
            // Scrolls first, because the holder for an off-screen position does not exist until it
            // is laid out.
            recycler.scrollToPosition(position)
            await { recycler.findViewHolderForAdapterPosition(position) != null }
            recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            await { nav.currentDestination?.route != "home/index" }
        }
        fun back() {
            nav.popBackStack("home/index", false)
            await { nav.currentDestination?.route == "home/index" }
        }
        fun tab(label: String) {
            val tabs = find(root) { it is TopTabLayout && it.isShown }!!
            (find(tabs) { it is TextView && it.text == label }!!.parent as View).performClick()
        }
        // The first ViewPager2 in the tree; its current item tells which tab's page is shown.
        fun page() = (find(root) { it is ViewPager2 } as ViewPager2).currentItem

        // 二手房, the first tab: a house opens house/detail.
        await { rows(list(HomeErShouFangListView::class.java)) > 0 }
        val houses = list(HomeErShouFangListView::class.java)!!
        // The row's item is read before it is clicked, so its id can be compared with the opened
        // route's argument.
        val house = houses.peek(0)!!
        open(houses, 0)
        assertEquals(house.id, nav.currentBackStackEntry?.arguments?.getString("house_id"))
        back()

        // 新房: a new home opens its detail.
        tab("新房")
        await { page() == 1 && rows(list(XinFangListView::class.java)) > 0 }
        val xinFang = list(XinFangListView::class.java)!!
        val newHome = xinFang.peek(0)!!
        open(xinFang, 0)
        assertEquals("FirstHandHouseDetailScreen/{id}", nav.currentDestination?.route)
        assertEquals(newHome.id, nav.currentBackStackEntry?.arguments?.getString("id"))
        back()

        // 资讯: the news, then 看资讯, which opens the news list.
        await { page() == 1 && rows(list(XinFangListView::class.java)) > 0 }
        tab("资讯")
        await { page() == 2 && rows(list(ZiXunListView::class.java)) > 1 }
        val news = list(ZiXunListView::class.java)!!
        // The adapter's full count, not the attached rows, so the last item is the list's true
        // end.
        val count = (find(news) { it is RecyclerView } as RecyclerView).adapter!!.itemCount
        assertTrue(news.peek(0) !is ZiXunItemUiState.MoreUiState)
        // The last item is the 看资讯 entry, not news; opening it must lead to the news list.
        assertTrue(news.peek(count - 1) is ZiXunItemUiState.MoreUiState)
        open(news, count - 1)
        assertEquals("news/index", nav.currentDestination?.route)
    }
}
