/*
 * Reads the square's paged lists the way their screens do: view model flows are collected into a
 * minimal PagingDataPresenter on a main-thread scope. ApiStandIn's awaitMain pumps that scope's
 * work along with the network answers. One test instead edits the server's stored banners through
 * reflection and drives MainActivity through MainDriver. The scope is cancelled before the server
 * stops, so no collector outlives its server.
 */
package com.obvitra.house.ui.square

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.google.gson.JsonObject
import com.obvitra.house.app.App
import com.obvitra.house.data.repository.SquareDetailRepository
import com.obvitra.house.data.repository.SquareRepository
import com.obvitra.house.route.MainDriver
import com.obvitra.house.ui.viewmodel.SquareDetail2ViewModel
import com.obvitra.house.ui.viewmodel.SquareViewModel
import com.obvitra.stub.api.ApiServer
import jetpack.aac.remote_data_source.bean.CommentApiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The square's lists as their screens read them from their view models, against the API stand-in:
 * a category tab (SquareFragment's SquareViewModel) and 回复详情 (ReplyDetailFragment's
 * SquareDetail2ViewModel); and the square itself from MainActivity when only its own 推荐 tab is left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SquareListsTest {
    private val standIn = ApiStandIn()
    /**
     * Main.immediate runs the collectors on the main looper that awaitMain pumps; SupervisorJob
     * keeps one failing collector from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    @After
    fun stop() {
        scope.cancel()
        standIn.stop()
    }

    /**
     * Page events are discarded, since the tests only read size, snapshot and the load state.
     */
    private class Presenter<T : Any> : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
        /**
         * Idle needs both refresh and append to be NotLoading, and it is false while no load state
         * has been emitted yet.
         */
        val idle get() = loadStateFlow.value?.let { it.refresh is LoadState.NotLoading && it.append is LoadState.NotLoading } == true
    }

    private fun <T : Any> present(flow: Flow<PagingData<T>>) =
        Presenter<T>().also { p -> scope.launch { flow.collectLatest { p.collectFrom(it) } } }

    @Test
    fun eachCategoryTabListsItsCategorysPosts() {
        val viewModel = SquareViewModel(SavedStateHandle(), SquareRepository(standIn.webservice))
        // Keeps a collector on the category flow while the test waits on its value.
        scope.launch { viewModel.getCategoryFlow().collect {} }
        standIn.awaitMain { viewModel.getCategoryFlow().value.isNotEmpty() }
        // By this order, index 1 is 楼市 and index 3 is 装修, the indexes passed to pagerFlow below.
        assertEquals(listOf("推荐", "楼市", "买房", "装修"), viewModel.getCategoryFlow().value.map { it.second })

        val loushi = present(viewModel.pagerFlow(1)!!)
        val zhuangxiu = present(viewModel.pagerFlow(3)!!)
        // Idle alone could hold before the first page arrives, so non-empty lists are awaited too.
        standIn.awaitMain { loushi.idle && zhuangxiu.idle && loushi.size > 0 && zhuangxiu.size > 0 }
        assertEquals(setOf("p201", "p204", "p207"), loushi.snapshot().items.map { it.id }.toSet())
        assertEquals(setOf("p203", "p206", "p209"), zhuangxiu.snapshot().items.map { it.id }.toSet())
    }

    @Test
    @Config(application = App::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun withEveryCategorySwitchedOffTheSquareOpensOnItsOneTab() {
        val driver = MainDriver()
        try {
            with(driver) {
                // the square's three categories switched off: only the app's own 推荐 is left
                val store = ApiServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(standIn.server)
                @Suppress("UNCHECKED_CAST")
                val banners = store.javaClass.getDeclaredMethod("list", String::class.java).apply { isAccessible = true }
                    .invoke(store, "banners") as List<JsonObject>
                // Each square-type banner is set to status "0".
                banners.filter { it["type"].asString == "square" }.forEach { it.addProperty("status", "0") }
                start()
                main.navController.popBackStack() // the update offer (a newer version is seeded)
                home()
                main.navController.navigate("square/index")
                // Restricts awaitText to views inside the SquareScreen.
                val square = { find(root) { it is SquareScreen } }
                awaitText("推荐", square)
                awaitText("周末去看了清河湾，采光和户型都不错，分享几张照片。", square)
            }
        } finally {
            // The driver is stopped even when the test fails.
            driver.stop()
        }
    }

    @Test
    fun replyDetailShowsTheCommentAndItsRepliesAndANewReply() {
        standIn.login("13900000073")
        val viewModel = SquareDetail2ViewModel(
            SavedStateHandle(mapOf("comment_id" to "m301")),
            SquareDetailRepository(standIn.webservice)
        )
        // The presenter starts collecting before the wait, so the first load is observed.
        val replies = present(viewModel.flow)
        // ReplyDetailFragment shows the state once it is no longer loading.
        standIn.awaitMain { !viewModel.uiState.value.loading && replies.idle && replies.size > 0 }
        assertEquals("说得很对！", viewModel.uiState.value.commentApiModel.commentContent)
        assertEquals(listOf("谢谢支持"), replies.snapshot().items.map(CommentApiModel::replyContent))

        var answer: String? = null
        viewModel.onValueChange("车位还有吗")
        // The callback's message is recorded; its second argument is ignored.
        viewModel.publish { message, _ -> answer = message }
        // Waits for the answer and for the reply list to be read again with two entries.
        standIn.awaitMain { answer != null && replies.idle && replies.size == 2 }
        assertEquals("回复成功", answer)
        assertFalse(viewModel.uiState.value.loading)
        assertEquals(setOf("谢谢支持", "车位还有吗"), replies.snapshot().items.map(CommentApiModel::replyContent).toSet())
    }
}
