/*
 * Holds two kinds of test. View-model tests build MallViewModel or NewsViewModel on ApiStandIn's
 * webservice and check their state directly. The MainActivity tests start a MainDriver under App,
 * pop the update offer, then navigate and read the views. webPage waits for the web route and
 * returns the URL the WebView last loaded, decoded; article taps a row, reads that URL and returns
 * to the given route. Each driver test stops its driver in finally, and the ApiStandIn is stopped
 * after every test.
 */
package com.obvitra.house.ui.mall

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.commitNow
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.app.App
import com.obvitra.house.data.repository.MallRepository
import com.obvitra.house.data.repository.NewsRepository
import com.obvitra.house.route.MainDriver
import com.obvitra.house.ui.home.component.TopTabLayout
import com.obvitra.house.ui.mall.list.MallFragment as MallListFragment
import com.obvitra.house.ui.search.SearchFragment
import com.obvitra.house.ui.square.ApiStandIn
import com.obvitra.house.ui.viewmodel.MallViewModel
import com.obvitra.house.ui.viewmodel.MallViewModel.MallItemUiState.GoodsUiState
import com.obvitra.house.ui.viewmodel.MallViewModel.MallItemUiState.HeaderUiState
import com.obvitra.house.ui.viewmodel.NewsViewModel
import com.obvitra.stub.api.ApiServer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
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

/**
 * The mall's category pages and the news tabs, as MallFragment/MallPageFragment and NewsFragment
 * read them from their view models; from MainActivity, an article opens from 首页's 资讯 and the news
 * list, the search's 资讯 rows show their titles, and 服务 lists its goods and a good opens; the
 * goods list (mall.list.MallFragment) loads again on a pull.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MallAndNewsTest {
    /**
     * A new instance per test. Its webservice feeds the view models, its server gives the expected
     * article base URL, and its awaitMain is used for every wait here.
     */
    private val standIn = ApiStandIn()

    @After
    fun stop() = standIn.stop()

    /** The page the web view opened loads. */
    private fun MainDriver.webPage(): String {
        standIn.awaitMain { route() == "web/{encoded_url}" && find(root) { it is WebView } != null }
        // lastLoadedUrl comes back encoded; decoding it lets it be compared with plain text such
        // as 资讯详情.
        return Uri.decode(shadowOf(find(root) { it is WebView } as WebView).lastLoadedUrl)
    }

    /** Taps the row titled [title] and returns the page the web view loads, back after. */
    private fun MainDriver.article(title: String, back: String): String {
        tap(awaitText(title))
        val url = webPage()
        // Returning to [back] lets the caller tap the next row from the same page.
        home(back)
        return url
    }

    @Test
    @Config(application = App::class, qualifiers = "w360dp-h1400dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anArticleOpensFromHomesNewsAndTheNewsList(): Unit = with(MainDriver()) {
        try {
            start()
            main.navController.popBackStack() // the update offer
            home()
            // 资讯 is looked up only inside TopTabLayout, so a 资讯 label elsewhere on 首页 is not
            // tapped.
            tap(find(find(root) { it is TopTabLayout }!!) { it is TextView && it.text == "资讯" }!!)
            val page = article("本月二手房成交量环比上升", "home/index")
            // Everything from "/h5" onward is dropped from the h5 base, and the detail path is
            // appended, so a base of X/h5/… gives
            // X/pagesCategory/pages/xinwen/detail?id=n601&title=资讯详情.
            assertEquals(standIn.server.h5BaseUrl().substringBefore("/h5") + "/pagesCategory/pages/xinwen/detail?id=n601&title=资讯详情", page)
            // the stand-in serves the article's page
            assertTrue(OkHttpClient().newCall(Request.Builder().url(page).build()).execute().use { it.body!!.string() }.contains("id=n601"))
            tap(awaitText("看资讯"))
            standIn.awaitMain { route() == "news/index" }
            assertTrue(article("二手房交易流程全解析", "news/index").contains("id=n605"))
            tap(awaitText("购房知识")) // a tip (no template) expands in place: no page opens
            tap(awaitText("首次购房需要准备哪些材料"))
            // A second of idle time gives any navigation the chance to happen before the route is
            // checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals("news/index", route())
        } finally { stop() }
    }

    @Test
    @Config(application = App::class, qualifiers = "w360dp-h1400dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSearchsNewsRowsShowTheirTitles(): Unit = with(MainDriver()) {
        try {
            start()
            main.navController.popBackStack()
            SearchFragment.navigate(main.navController, "房") // its route: nothing on 首页 opens it
            standIn.awaitMain { route() == "search_detail" }
            // Lets the search screen settle before its 资讯 tab is tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            tap(awaitText("资讯"))
            awaitText("首次购房需要准备哪些材料") // a tip: its title and text
            awaitText("身份证、户口本、婚姻证明、收入证明和近半年的银行流水，非京籍还需社保或个税缴纳证明。")
            awaitText("二手房交易流程全解析")
        } finally { stop() }
    }

    @Test
    @Config(application = App::class, qualifiers = "w360dp-h1400dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theServiceTabListsItsGoodsAndAGoodOpens(): Unit = with(MainDriver()) {
        try {
            start()
            main.navController.popBackStack()
            tap(awaitText("服务"))
            for (title in listOf("安心过户", "贷款咨询")) awaitText(title)
            tap(awaitText("房屋检测"))
            // Only the path and id are checked, so the host the page is served from does not
            // matter.
            assertTrue(webPage().endsWith("/pagesCategory/pages/mall/detail?id=s703"))
        } finally { stop() }
    }

    @Test
    @Config(application = App::class, qualifiers = "w360dp-h1400dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPullLoadsTheGoodsListAgain(): Unit = with(MainDriver()) {
        val requests = ByteArrayOutputStream()
        // Counts the logged searchMall calls. split yields one more piece than there are matches,
        // so one call gives two pieces and a count of 1.
        fun loads() = requests.toString().split("searchMall -> ").size - 1
        try {
            start()
            main.navController.popBackStack()
            // The log is redirected only after start, so loads during startup are not counted;
            // finally points it back to System.out.
            ApiServer.log = PrintStream(requests, true)
            val mall = MallListFragment()
            // The goods list is added straight over the content view, outside navigation, and
            // commitNow makes its view exist at once.
            main.supportFragmentManager.commitNow { add(android.R.id.content, mall) }
            // The first goods' arrival ends any refresh, so the pull waits until they are shown.
            standIn.awaitMain { loads() == 1 && mall.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount > 0 }
            // autoRefresh starts a refresh as a pull would, and it should send a second
            // searchMall.
            mall.requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).autoRefresh()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            standIn.awaitMain { loads() == 2 }
        } finally { stop(); ApiServer.log = System.out }
    }

    @Test
    fun anOddGoodsCountPutsTheFirstGoodsInTheHeaderAndTheOpenedCategoryIsSelected() {
        // The "id" in the handle picks the category that opens selected.
        val viewModel = MallViewModel(SavedStateHandle(mapOf("id" to "g2")), MallRepository(standIn.webservice))
        standIn.awaitMain { viewModel.uiState.value.isNotEmpty() }
        // Categories keep the server's order. g2 sits at index 1, which is why selectedTab is 1.
        assertEquals(listOf("44", "g2", "g3"), viewModel.uiState.value.map { it.categoryId })
        assertEquals(1, viewModel.selectedTab)

        // Selecting tab 0 loads its page. pageUiState is read before the wait and fills in later.
        viewModel.onTabSelected(0)
        val page = viewModel.uiState.value[0].pageUiState
        standIn.awaitMain { page.value.isNotEmpty() }

        val header = page.value.first() as HeaderUiState
        assertEquals("s701", header.goods?.id)
        // Three goods, an odd count: s701 goes into the header and the other two follow as goods
        // rows.
        assertEquals(listOf("s702", "s703"), page.value.drop(1).map { (it as GoodsUiState).goods?.id })
    }

    @Test
    fun aScrolledPageForgetsItsPlaceOnRefresh() {
        val viewModel = MallViewModel(SavedStateHandle(), MallRepository(standIn.webservice))
        // Records, for page 1, position 5 and offset -40, as the assertion below reads them back.
        viewModel.onScrolled(1, 5, -40)
        viewModel.onBannerSelected(1, 2)
        assertEquals(5 to -40, viewModel.positionOf(1) to viewModel.offsetOf(1))
        assertEquals(2, viewModel.bannerOf(1))

        // A refresh of page 1 resets its position, offset and banner to 0.
        viewModel.onRefresh(1)
        assertEquals(0 to 0, viewModel.positionOf(1) to viewModel.offsetOf(1))
        assertEquals(0, viewModel.bannerOf(1))
    }

    @Test
    fun newsTabsStartWithRecommendAndTipsAndOpenOnTheAskedCategory() {
        val viewModel = NewsViewModel(SavedStateHandle(mapOf("id" to "030002")), NewsRepository(standIn.webservice))
        // categoryFlow starts when collected (SharingStarted.Lazily), as NewsFragment collects it.
        val scope = CoroutineScope(Dispatchers.Main)
        // launchIn starts the collection on the main thread, so the flow's value fills in while
        // awaitMain waits.
        viewModel.categoryFlow.launchIn(scope)
        standIn.awaitMain { viewModel.categoryFlow.value.isNotEmpty() }
        // Once the categories have arrived the collector is no longer needed, and cancelling it
        // keeps it from outliving the test.
        scope.cancel()

        assertEquals(
            listOf("推荐", "购房小知识", "楼市动态", "政策解读", "购房知识"),
            viewModel.categoryFlow.value.map { it.second }
        )
        // The selected index counts the two leading tabs, so 3 is the fourth name in the list
        // above.
        assertEquals(3, viewModel.selectedTab)
    }

}
