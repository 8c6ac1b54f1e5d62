/*
 * Reads a square post, its comments and a house share card from a StandIn server through
 * Repository and ShareRepository. It checks both the fields the beans carry and a failure for an
 * unknown id. Each test class instance gets its own server on a free port, stopped after each
 * test. runBlocking makes the suspend calls and the PagingSource load synchronous.
 */
package jetpack.aac.repository

import android.app.Application
import androidx.paging.PagingSource
import com.obvitra.house.data.repository.ShareRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The square detail and the share sheet, read through this part's repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SquareAndShareTest {
    private val standIn = StandIn()

    @After
    fun stop() = standIn.server.stop()

    @Test
    fun aPostAndItsCommentsComeBackAsTheOlderBeansWithTheirFields() = runBlocking {
        val repository = Repository(standIn.webservice)
        val post = repository.getCommentContentDetails("p201").getOrThrow()
        assertEquals("p201", post.id)
        assertTrue(post.content!!.contains("清河湾"))
        // The URL must end with the post's video file name from the server's data.
        assertTrue(post.url!!.endsWith("video-p201.mp4"))

        // Key 1 and load size 10 load the first page straight from the source. The cast fails on a
        // LoadResult.Error.
        val comments = repository.getCommentList("p201")
            .load(PagingSource.LoadParams.Refresh(1, 10, false)) as PagingSource.LoadResult.Page
        assertEquals("m301", comments.data.first().id)
        assertEquals("说得很对！", comments.data.first().commentContent)

        // An id the server does not hold must give a failed Result rather than throw.
        val gone = repository.getCommentContentDetails("p-none")
        assertTrue(gone.isFailure)
    }

    @Test
    fun aHouseShareCarriesTheHouseAndAnUnknownHouseFails() = runBlocking {
        val share = ShareRepository(standIn.webservice)
        val house = share.shareHouse("h1001").getOrThrow()
        assertEquals("h1001", house.id)
        assertTrue(house.webpageUrl!!.endsWith("house?id=h1001"))

        val unknown = share.shareHouse("h-none")
        assertTrue(unknown.isFailure)
        // The failure must carry the server's message, not a blank one.
        assertTrue(!unknown.exceptionOrNull()?.message.isNullOrBlank())
    }
}
