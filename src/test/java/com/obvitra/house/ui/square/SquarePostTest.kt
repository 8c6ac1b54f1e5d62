/*
 * Publishes text posts through CircleViewModel.publishText against ApiStandIn, then reads them
 * back through the search pager and the author's square feed. publishText observes the returned
 * LiveData and waits through standIn.awaitMain until a Result has arrived. firstPage loads one
 * refresh page straight from a PagingSource, without a Pager. Each call builds a fresh view model
 * over standIn.webservice, and stop() shuts the server after every test.
 */
package com.obvitra.house.ui.square

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import com.obvitra.house.data.repository.SearchRepository
import com.obvitra.house.data.repository.SocialRepository
import com.obvitra.house.data.repository.SquareRepository
import com.obvitra.house.data.repository.old.CircleRepository
import com.obvitra.house.ui.viewmodel.old.CircleViewModel
import jetpack.aac.remote_data_source.bean.PostsApiModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The square's publish job as SquarePublishFragment runs it (CircleViewModel.publishText), read
 * back the ways the app reads posts: the search's post page and the author's own feed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SquarePostTest {
    private val standIn = ApiStandIn()

    @After
    fun stop() = standIn.stop()

    private fun circleViewModel() = CircleViewModel(
        SavedStateHandle(),
        CircleRepository(standIn.webservice, SocialRepository(standIn.webservice))
    )

    private fun publishText(content: String): Result<Any> {
        var result: Result<Any>? = null
        circleViewModel().publishText(content).observeForever { result = it }
        // awaitMain returns only once result is non-null, so the result!! below cannot fail. The
        // observer is never removed, so a later emission would overwrite result, but nothing reads
        // it after the return.
        standIn.awaitMain { result != null }
        return result!!
    }

    /**
     * Key 1 and load size 20 ask for the first page. The cast assumes a Page, so a
     * LoadResult.Error fails the test with a ClassCastException rather than an assertion.
     */
    private fun firstPage(source: PagingSource<Int, PostsApiModel>): List<PostsApiModel> = runBlocking {
        (source.load(PagingSource.LoadParams.Refresh(1, 20, false)) as PagingSource.LoadResult.Page).data
    }

    @Test
    fun aTextPostIsFoundBySearchAndInTheAuthorsFeed() {
        val user = standIn.login("13900000071")
        val content = "周末看房随记 walk-note"

        assertTrue(publishText(content).isSuccess)

        // The ASCII tag "walk-note" finds the post by part of its text. Exactly one match is
        // expected, and its type field must read "2".
        val found = firstPage(SearchRepository(standIn.webservice).createCirclePagingSource("walk-note"))
        assertEquals(listOf(content), found.map { it.content })
        assertEquals("2", found.single().type)

        // An empty first argument with the logged-in user's userIp reads that user's own feed. A
        // missing userIp falls back to an empty string.
        val own = firstPage(SquareRepository(standIn.webservice).pagingSourceOfSquareList("", user.userIp ?: ""))
        assertTrue(own.any { it.content == content })
    }

    @Test
    fun publishingWithoutLoginFailsWithTheServersMessageAndPostsNothing() {
        // No login comes before this call, so the server's own message must come through
        // non-blank. The search afterwards shows that nothing was stored.
        val result = publishText("未登录的动态 anon-note")

        assertTrue(result.isFailure)
        assertTrue(!result.exceptionOrNull()?.message.isNullOrBlank())
        assertTrue(firstPage(SearchRepository(standIn.webservice).createCirclePagingSource("anon-note")).isEmpty())
    }

    @Test
    fun anEmptyTextPostIsRefused() {
        standIn.login("13900000072")
        // Content that is only whitespace must fail with the exact prompt 请输入内容.
        val result = publishText("   ")
        assertTrue(result.isFailure)
        assertEquals("请输入内容", result.exceptionOrNull()?.message)
    }
}
