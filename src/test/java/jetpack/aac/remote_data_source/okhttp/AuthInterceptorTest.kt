/*
 * Calls readUser on DefaultUserRepository over ApiStandIn's webservice, once with a stored token
 * and once with none, and downloads a file. The token is kept under authorization in the
 * fsh_user_info preferences, which each test sets or removes first. The outcome is read back from
 * three places: the preferences, the repository's Result and the last ACTION_HTTP broadcast the
 * application sent.
 */
package jetpack.aac.remote_data_source.okhttp

import android.app.Application
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.data.repository.DefaultUserRepository
import com.obvitra.house.ui.square.ApiStandIn
import jetpack.aac.remote_data_source.ACTION_HTTP
import jetpack.aac.remote_data_source.EXTRA_HTTP_CODE
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A call that needs login, made through the app's own client (di.RetrofitModule) against the API
 * stand-in: an unknown token (202) or none (201) makes AuthInterceptor drop the stored token and
 * broadcast the code for HttpReceiver, and the repository reports the server's message.
 */
// A plain Application: the network layer needs none of the app's start-up.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthInterceptorTest {
    private val standIn = ApiStandIn()

    @After
    fun tearDown() = standIn.stop()

    private fun userRepository(): DefaultUserRepository {
        // Silences the opt-in warning that passing GlobalScope raises.
        @Suppress("OPT_IN_USAGE")
        return DefaultUserRepository(standIn.webservice, GlobalScope)
    }

    private fun lastBroadcastCode(): Int {
        // last throws NoSuchElementException when no ACTION_HTTP broadcast was sent, so a missing
        // broadcast fails the test. A missing extra reads as 0.
        val intent = shadowOf(standIn.app).broadcastIntents.last { it.action == ACTION_HTTP }
        return intent.getIntExtra(EXTRA_HTTP_CODE, 0)
    }

    @Test
    fun unknownTokenIsDroppedAndCode202Broadcast() = runBlocking {
        // The server never issued this token, so it answers it as unknown.
        SPUtils.getInstance("fsh_user_info").put("authorization", "token-from-an-old-login")

        val result = userRepository().readUser()

        assertTrue(result.isFailure)
        assertEquals("登录已失效，请重新登录", result.exceptionOrNull()?.message)
        // SPUtils reads a missing key as "" too, so this passes whether the token was removed or
        // blanked.
        assertEquals("", SPUtils.getInstance("fsh_user_info").getString("authorization"))
        assertEquals(202, lastBroadcastCode())
    }

    @Test
    fun noTokenBroadcasts201() = runBlocking {
        // Removes the key entirely: the case with no login at all.
        SPUtils.getInstance("fsh_user_info").remove("authorization")

        val result = userRepository().readUser()

        assertEquals("请先登录", result.exceptionOrNull()?.message)
        assertEquals(201, lastBroadcastCode())
    }

    @Test
    fun aDownloadedFileThatIsNoJsonObjectPassesThrough() = runBlocking {
        // The stand-in serves its placeholder apk as application/vnd.android.package-archive.
        val response = standIn.webservice.download(standIn.server.baseUrl() + "files/app.apk")

        // string() reads the whole body, and the exact text shows it came through unaltered.
        assertEquals("placeholder apk of the API stand-in", response.body()?.string())
    }
}
