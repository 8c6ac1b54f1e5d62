package com.obvitra.house.ui.mall

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.obvitra.house.data.repository.MallRepository
import com.obvitra.house.data.repository.NewsRepository
import com.obvitra.house.ui.square.P7StandIn
import com.obvitra.house.ui.viewmodel.MallViewModel
import com.obvitra.house.ui.viewmodel.MallViewModel.MallItemUiState.GoodsUiState
import com.obvitra.house.ui.viewmodel.MallViewModel.MallItemUiState.HeaderUiState
import com.obvitra.house.ui.viewmodel.NewsViewModel
import androidx.paging.PagingSource
import com.obvitra.house.ui.state.ZiXunItemUiState
import com.obvitra.house.ui.state.toZiXunItemUiState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The mall's category pages and the news tabs, as MallFragment/MallPageFragment and NewsFragment
 * read them from their view models.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MallAndNewsTest {
    private val standIn = P7StandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun anOddGoodsCountPutsTheFirstGoodsInTheHeaderAndTheOpenedCategoryIsSelected() {
        val viewModel = MallViewModel(SavedStateHandle(mapOf("id" to "g2")), MallRepository(standIn.webservice))
        standIn.awaitMain { viewModel.uiState.value.isNotEmpty() }
        assertEquals(listOf("44", "g2", "g3"), viewModel.uiState.value.map { it.categoryId })
        assertEquals(1, viewModel.selectedTab)

        viewModel.onTabSelected(0)
        val page = viewModel.uiState.value[0].pageUiState
        standIn.awaitMain { page.value.isNotEmpty() }

        val header = page.value.first() as HeaderUiState
        assertEquals("s701", header.goods?.id)
        assertEquals(listOf("s702", "s703"), page.value.drop(1).map { (it as GoodsUiState).goods?.id })
    }

    @Test
    fun aScrolledPageForgetsItsPlaceOnRefresh() {
        val viewModel = MallViewModel(SavedStateHandle(), MallRepository(standIn.webservice))
        viewModel.onScrolled(1, 5, -40)
        viewModel.onBannerSelected(1, 2)
        assertEquals(5 to -40, viewModel.positionOf(1) to viewModel.offsetOf(1))
        assertEquals(2, viewModel.bannerOf(1))

        viewModel.onRefresh(1)
        assertEquals(0 to 0, viewModel.positionOf(1) to viewModel.offsetOf(1))
        assertEquals(0, viewModel.bannerOf(1))
    }

    @Test
    fun newsTabsStartWithRecommendAndTipsAndOpenOnTheAskedCategory() {
        val viewModel = NewsViewModel(SavedStateHandle(mapOf("id" to "030002")), NewsRepository(standIn.webservice))
        // categoryFlow starts when collected (SharingStarted.Lazily), as NewsFragment collects it.
        val scope = CoroutineScope(Dispatchers.Main)
        viewModel.categoryFlow.launchIn(scope)
        standIn.awaitMain { viewModel.categoryFlow.value.isNotEmpty() }
        scope.cancel()

        assertEquals(
            listOf("推荐", "购房小知识", "楼市动态", "政策解读", "购房知识"),
            viewModel.categoryFlow.value.map { it.second }
        )
        assertEquals(3, viewModel.selectedTab)
    }

    @Test
    fun theServiceTabListsItsCategorysGoods() {
        val viewModel = com.obvitra.house.ui.mall.MallViewModel(SavedStateHandle(), MallRepository(standIn.webservice))
        standIn.awaitMain { viewModel.uiState.value.list.isNotEmpty() }
        assertEquals(listOf("s701", "s702", "s703"), viewModel.uiState.value.list.map { it.id })
    }

    @Test
    fun articlesCarryTheirCardAndTipsNone() = runBlocking {
        val repository = NewsRepository(standIn.webservice)
        suspend fun load(source: PagingSource<Int, jetpack.aac.remote_data_source.bean.NewsApiModel>) =
            (source.load(PagingSource.LoadParams.Refresh(1, 20, false)) as PagingSource.LoadResult.Page).data
        val articles = load(repository.pagingSourceOfRecommendList())
        assertTrue(articles.isNotEmpty())
        // an article opens (NewsListAdapter) and is drawn as its card in the search (Converter)
        assertTrue(articles.all { it.toZiXunItemUiState() !is ZiXunItemUiState.TipsUiState })
        // a tip expands in place
        assertTrue(load(repository.pagingSourceOfTipsList()).all { it.template.isNullOrBlank() })
    }
}
