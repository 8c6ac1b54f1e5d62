/*
 * Each test clears the stored preferences, logs in a number of its own through MyStandIn, and
 * drives UserViewModel over DefaultUserRepository. userInfo fetches the user with MyRepository
 * through the same webservice; a failed Result means the token no longer opens the account. The
 * callbacks passed to the view model set local flags, which awaitMain polls while idling the main
 * looper.
 */
package com.obvitra.house.ui.my.settings

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.data.repository.DefaultUserRepository
import com.obvitra.house.data.repository.MyRepository
import com.obvitra.house.ui.my.MyStandIn
import com.obvitra.house.ui.my.awaitMain
import com.obvitra.house.ui.viewmodel.UserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Logout, log-off and the personal-data edits as their screens run them (ui.viewmodel.UserViewModel
 * over DefaultUserRepository), against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSessionTest {
    private val standIn = MyStandIn()

    @Before
    fun loggedOut() {
        SPUtils.getInstance("fsh_user_info").clear()
    }

    @After
    fun stop() = standIn.stop()

    private fun userViewModel() =
        UserViewModel(SavedStateHandle(), DefaultUserRepository(standIn.webservice, CoroutineScope(Dispatchers.IO)))

    private fun userInfo() = runBlocking { MyRepository(standIn.webservice).fetchUserInfo() }

    @Test
    fun loggingOutEndsTheServersSessionBeforeTheDeviceForgetsIt() {
        standIn.login("13800000002")
        // This baseline shows the fresh login does open the account, so the later failure comes
        // from the logout.
        assertTrue(userInfo().isSuccess)
        var answered = false
        userViewModel().logout { answered = true }
        // The callback runs once the logout is answered; awaitMain waits for it on the main
        // looper.
        awaitMain { answered }
        // The token the device held no longer opens the account.
        assertTrue(userInfo().isFailure)
    }

    @Test
    fun logOffClosesTheAccountsSession() {
        standIn.login("13800000003")
        var closed = false
        userViewModel().logOff { closed = true }
        awaitMain { closed }
        assertTrue(userInfo().isFailure)
    }

    @Test
    fun aPickedAvatarIsUploadedAndBecomesTheUsersPicture() {
        standIn.login("13800000004")
        // A temp file named with a .png suffix and holding four bytes is enough to upload.
        val picture = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        var saved = false
        val viewModel = userViewModel()
        viewModel.updateAvatar(picture.path) { saved = true }
        awaitMain { saved }
        val imageUrl = userInfo().getOrThrow().imageUrl.orEmpty()
        // The stored URL must start with the server's files path; the URL itself is the failure
        // message.
        assertTrue(imageUrl, imageUrl.startsWith(standIn.server.baseUrl() + "files/"))
        // The screen's own state follows once it read the user again.
        awaitMain { viewModel.uiState.value.userApiModel.imageUrl == imageUrl }
    }

    @Test
    fun theProfileTextIsSavedAndReadBack() {
        standIn.login("13800000005")
        var saved = false
        userViewModel().updateProfile("只看东城区的两居") { saved = true }
        awaitMain { saved }
        // The profile text is read back from the server rather than from the view model, so this
        // checks that the save was stored.
        assertEquals("只看东城区的两居", userInfo().getOrThrow().remark)
    }
}
