package com.obvitra.house.ui.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.obvitra.house.data.repository.LoginRepository
import jetpack.aac.repository.EnterpriseRepository
import jetpack.aac.repository.StandIn
import jetpack.aac.repository.old.UserHelper
import jetpack.aac.repository.old.UserRepository
import jetpack.aac.viewmodel.old.UserViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The login state the other screens read (UserHelper), set through the app's two login view models
 * against the API stand-in: the SMS-code login of ui.viewmodel.LoginViewModel and the older
 * jetpack UserViewModel that the "my" page, the one-click login and the square's blacklist use.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginStateTest {
    private lateinit var standIn: StandIn

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        // The preference files live in SPUtils' process-wide cache: start every test logged out.
        UserHelper.clear()
        SPUtils.getInstance("IntentionActivity").clear()
        standIn = StandIn()
    }

    @After
    fun stop() = standIn.server.stop()

    /** Runs the main looper (where view-model coroutines resume) until [done] holds. */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun <T> LiveData<T>.await(): T {
        val values = mutableListOf<T>()
        val observer = Observer<T> { values.add(it) }
        observeForever(observer)
        try {
            idleUntil { values.isNotEmpty() }
        } finally {
            removeObserver(observer)
        }
        return values.first()
    }

    @Test
    fun aWrongCodeLeavesTheUserOutAndTheRightOneLogsInAndSendsTheStoredIntentionOnce() {
        val phone = "13800000001"
        val intention = SPUtils.getInstance("IntentionActivity")
        intention.put("who", "121002")
        intention.put("intentionStr", "041001")
        val viewModel = LoginViewModel(SavedStateHandle(), LoginRepository(standIn.webservice))

        var sent: Boolean? = null
        viewModel.obtainVerifyCode(phone) { sent = it }
        idleUntil { sent != null }
        assertEquals(true, sent)
        val code = standIn.server.lastSmsCode(phone)

        var wrong: Boolean? = null
        viewModel.login(phone, if (code == "000000") "111111" else "000000", "device", null, null) { wrong = it }
        idleUntil { wrong != null }
        assertEquals(false, wrong)
        assertFalse(UserHelper.isLogged())
        assertFalse(intention.getBoolean("has_consumed"))

        var right: Boolean? = null
        viewModel.login(phone, code, "device", null, null) { right = it }
        idleUntil { right != null && intention.getBoolean("has_consumed") }
        assertEquals(true, right)
        assertTrue(UserHelper.isLogged())
        assertEquals("u1", UserHelper.getUserId())
        assertEquals(phone, UserHelper.getPhone())
    }

    @Test
    fun theOlderUserViewModelLogsInWithThePartnerFlagAndKeepsTheBlacklist() {
        val phone = "13800000001"
        val repository = UserRepository(standIn.webservice)
        val viewModel = UserViewModel(SavedStateHandle(), repository, EnterpriseRepository(standIn.webservice))

        assertTrue(viewModel.obtainVerifyCode(phone).await().isSuccess)
        val user = viewModel.login(phone, standIn.server.lastSmsCode(phone), "device", null, null).await().getOrThrow()!!
        assertEquals("u1", user.id)
        // The partner flag comes from the second request, and is stored with the user.
        assertEquals("1", user.partnerFlag)
        assertTrue(UserHelper.userJson.contains("\"partnerFlag\":\"1\""))
        assertTrue(UserHelper.isLogged())
        assertEquals("ip1", UserHelper.getUserIp())

        assertTrue(viewModel.addBlackList("u2").await().isSuccess)
        val blocked = viewModel.getBlackList(1, 10).await().getOrThrow()!!.data.orEmpty()
        assertEquals(listOf("u2"), blocked.map { it.userId })
        assertEquals("陈一帆", blocked.single().nickName)
        assertEquals("1", viewModel.userRelation("u2").await().getOrThrow()!!.relation)

        assertTrue(viewModel.removeBlackList("u2").await().isSuccess)
        assertTrue(viewModel.getBlackList(1, 10).await().getOrThrow()!!.data.orEmpty().isEmpty())
        assertEquals("0", viewModel.userRelation("u2").await().getOrThrow()!!.relation)
    }
}
