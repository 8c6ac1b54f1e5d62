package com.obvitra.house.navigation

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavGraph
import androidx.navigation.dynamicfeatures.DynamicNavGraphBuilder
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.tabs.TabLayout
import com.obvitra.house.R
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.route.MainDriver
import com.obvitra.house.ui.home.qualification.FamilyAddFragment
import com.obvitra.house.ui.home.qualification.QualificationFragment
import com.obvitra.house.ui.home.qualification.QualificationStateFragment
import com.obvitra.house.ui.house.card.HouseCard1Fragment
import com.obvitra.house.ui.house.card.HouseCard2Fragment
import com.obvitra.house.ui.house.card.HouseCard3Fragment
import com.obvitra.house.ui.house.HouseAdapter
import com.obvitra.house.ui.house.search.SearchListAdapter
import com.obvitra.house.ui.my.booking.BookingAdapter
import com.obvitra.house.ui.my.booking.BookingFragment
import com.obvitra.house.ui.my.booking.remark.BookingRemarkFragment
import com.obvitra.house.ui.my.booking.remark.RemarkAdapter
import com.obvitra.house.ui.search.SearchDetailFragment
import com.obvitra.house.ui.search.SearchFragment
import com.obvitra.house.ui.search.SearchStateAdapter
import com.obvitra.house.ui.search.page.GoodsPagingAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Screens reached through the graph MainActivity's host builds (navigation/Index.kt): by the ids
 * the code navigates and pops by, and by the routes their navigate functions build.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NavigationTest {
    private val driver = MainDriver()
    private val main get() = driver.main
    private val nav get() = main.navController

    /** A returning user's MainActivity on 首页, the update the stand-in advises put off. */
    @Before
    fun start() {
        SPUtils.getInstance("fsh_user_info").clear()
        driver.firstRunSeen()
        driver.launch()
        driver.home()
    }

    @After
    fun stop() = driver.stop()

    private fun login() = UserHelper.putLogin(driver.standIn.login("13800000001"))

    private fun views(root: View = main.window.decorView): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun shownList(adapter: (RecyclerView.Adapter<*>?) -> Boolean) = views()
        .filterIsInstance<RecyclerView>().first { it.isShown && adapter(it.adapter) && it.childCount > 0 }

    /** Runs the main looper, its clock too (frames lay the pages out), until [done] holds, for up to 20 s. */
    private fun awaitMain(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun await(route: String) = awaitMain { nav.currentDestination?.route == route }

    @Test
    fun aHouseSearchResultOpensItsHousesAndAHouseFromThem() {
        // 首页's search bar, a name typed, its result tapped: a district's, a street's and a community's houses
        val houses = listOf("东城", "东直门", "清河湾").map { name ->
            nav.popBackStack("home/index", false)
            val bar = { views().firstOrNull { it is TextView && it.isShown && it.text.toString() == "输入楼盘或商圈或名称" } }
            awaitMain { bar() != null }
            (bar()!!.parent as View).performClick()
            awaitMain { views().any { it is EditText && it.isShown } }
            views().filterIsInstance<EditText>().first { it.isShown }.setText(name)
            awaitMain { runCatching { shownList { it is SearchListAdapter } }.isSuccess }
            shownList { it is SearchListAdapter }.getChildAt(0).performClick()
            awaitMain { nav.currentDestination?.id == R.id.search_detail_fragment && runCatching { shownList { it is HouseAdapter } }.isSuccess }
            shownList { it is HouseAdapter }.adapter!!.itemCount
        }
        assertEquals(listOf(6, 2, 2), houses)
        awaitMain { views().any { it is TextView && it.isShown && it.text.toString() == "东城区 | 2套在售" } } // 清河湾's own row
        shownList { it is HouseAdapter }.getChildAt(0).performClick()
        await("house/detail?house_id={house_id}&origin={origin}")
    }

    @Test
    fun theQualificationStateAndFamilyPagesGoBackWhereTheyLead() {
        login()
        QualificationFragment.navigate(nav)
        await("qualification/index?apply_id={apply_id}")
        // The family member page, opened by its id, goes back to the qualification.
        FamilyAddFragment.navigate(nav, bundleOf("applyId" to "a1", "position" to "-1"))
        await("qualification/family/add?id={id}&applyId={applyId}&name={name}&register={register}&card={card}&relation={relation}&cardType={cardType}&relationStr={relationStr}&cardTypeStr={cardTypeStr}&position={position}")
        nav.popBackStack()
        await("qualification/index?apply_id={apply_id}")
        // The state page's 修改/完善 leave the qualification behind it (popped by its id) and open it
        // anew, so one stays on the stack.
        QualificationStateFragment.navigate(nav)
        await("qualification/state")
        assertTrue(nav.popBackStack(R.id.qualification_fragment, true, false))
        QualificationFragment.navigate(nav, "a1")
        await("qualification/index?apply_id={apply_id}")
        assertEquals(1, nav.currentBackStack.value.count { it.destination.id == R.id.qualification_fragment })
        assertEquals("home/index", nav.previousBackStackEntry?.destination?.route)
    }

    @Test
    fun theCardWizardsLastStepGoesBackToItsFirst() {
        HouseCard1Fragment.navigate(nav)
        await("house/card/1")
        HouseCard2Fragment.navigate(nav, "1", "110101", "")
        HouseCard3Fragment.navigate(nav, "1", "110101", "", "0-500", "2")
        await("house/card/3?intentionStr={intentionStr}&districtStr={districtStr}&streetStr={streetStr}&priceStr={priceStr}&countStr={countStr}")
        awaitMain { views().any { it.id == R.id.tv_modify && it.isShown } }
        views().first { it.id == R.id.tv_modify && it.isShown }.performClick() // 修改: back to the first card
        await("house/card/1")

        HouseCard2Fragment.navigate(nav, "1", "110101", "")
        HouseCard3Fragment.navigate(nav, "1", "110101", "", "0-500", "2")
        await("house/card/3?intentionStr={intentionStr}&districtStr={districtStr}&streetStr={streetStr}&priceStr={priceStr}&countStr={countStr}")
        awaitMain { views().any { it.id == R.id.iv_close && it.isShown } }
        views().first { it.id == R.id.iv_close && it.isShown }.performClick() // close: the whole wizard
        await("home/index")
    }

    @Test
    fun myBookingsListTheBookingsByTab() {
        // Type 121001 (the screen's default) lists the user's second-hand bookings: u1's h1006 is
        // waiting (047002).
        login()
        BookingFragment.navigate(nav) // 我的 → 看房预约 (MyUiEvents.onItemClick)
        await("user/house/booking?type={type}&status={status}")
        fun bookings() = views().filterIsInstance<RecyclerView>().mapNotNull { it.adapter as? BookingAdapter }
        awaitMain { bookings().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(bookings().all { it.itemCount == 0 }) // 047001: none
        val tabs = views().filterIsInstance<TabLayout>().first()
        tabs.getTabAt(1)!!.select() // 047002
        awaitMain { bookings().any { it.itemCount > 0 } }
        assertTrue("h1006" in bookings().first { it.itemCount > 0 }.currentList.map { it?.houseId })
    }

    @Test
    fun theRemarkOfABookingWithoutImagesOffersOneAddTile() {
        // u1's waiting booking has no remark yet, so no saved images (commentImage null): the
        // image list is the one "add image" tile.
        login()
        BookingRemarkFragment.navigate(nav, "121001", "047002", 0)
        await("user/house/booking/remark?type={type}&status={status}&position={position}")
        fun remark() = views().filterIsInstance<RecyclerView>().firstNotNullOfOrNull { it.adapter as? RemarkAdapter }
        awaitMain { (remark()?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(Uri.EMPTY), remark()!!.currentList)
    }

    @Test
    fun theGoodsSearchListsTheGoodsFoundAndOpensOne() {
        SearchDetailFragment.navigate(nav, "保洁")
        await("search_detail?id={id}")
        fun pager() = views().filterIsInstance<ViewPager2>().firstOrNull { it.isShown && it.adapter is SearchStateAdapter }
        awaitMain { pager() != null } // the search's pages, 首页's gone
        val pager = pager()!!
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false) // the goods page
        awaitMain { views().filterIsInstance<RecyclerView>().any { (it.adapter as? GoodsPagingAdapter)?.itemCount ?: 0 > 0 && it.isShown } }
        val goods = views().filterIsInstance<RecyclerView>().first { it.adapter is GoodsPagingAdapter && it.isShown }
        assertEquals(listOf("s706"), (goods.adapter as GoodsPagingAdapter).snapshot().items.map { it.id })
        awaitMain { goods.childCount > 0 }
        goods.getChildAt(0).performClick()
        await("web/{encoded_url}")
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getString("encoded_url")!!.contains("s706"))
    }

    @Test
    fun theSearchAndItsDetailOpenEachByItsOwnNavigate() {
        // Both share the path search_detail: the search with no keyword nor category still opens the search.
        SearchFragment.navigate(nav, null)
        await("search_detail?keyword={keyword}&category={category}")
        SearchDetailFragment.navigate(nav, "保洁")
        await("search_detail?id={id}")
    }

    @Test
    fun theRouterGraphBuildsWithItsNestedGraphs() {
        // router/Main.kt's graph, built on the app's own host: it starts at 首页.
        val graph = com.obvitra.house.router.createGraph(nav)
        assertEquals("首页", graph.findNode(graph.startDestinationRoute!!)?.label)
    }

    @Test
    fun homeAddsItsNestedGraphToTheGraphBeingBuilt() {
        // router/Home.kt's home(), called while a graph is built: the graph builds with it.
        val builder = DynamicNavGraphBuilder(nav.navigatorProvider, "h_home_graph", "h_test_graph")
        com.obvitra.house.router.home(builder)
        assertEquals("h_home_fragment", (builder.build().findNode("h_home_graph") as NavGraph).startDestinationRoute)
    }
}
