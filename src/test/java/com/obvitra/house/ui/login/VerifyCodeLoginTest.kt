/*
 * Runs the SMS-code login through LoginViewModel and LoginRepository against a local ApiServer.
 * The test reads the code that server recorded for a phone and feeds it back into login. The view
 * model answers through callbacks, so await hands it a callback and then pumps the main looper
 * until the callback has fired. The Retrofit client carries AuthInterceptor with the test
 * application, and UserHelper is read afterwards to check what the login stored.
 */
package com.obvitra.house.ui.login

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.blankj.utilcode.util.Utils
import com.obvitra.house.data.repository.LoginRepository
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.ui.viewmodel.LoginViewModel
import com.obvitra.stub.api.ApiServer
import jetpack.aac.remote_data_source.okhttp.AuthInterceptor
import jetpack.aac.remote_data_source.retrofit.Webservice
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The SMS-code login of ui/login (VerifyCodeLoginFragment's calls) through LoginViewModel and
 * LoginRepository against the API stand-in, with the client built as di/RetrofitModule builds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerifyCodeLoginTest {
    /**
     * Properties initialise in declaration order, so utilcode is set up and app exists before the
     * client that uses it is built.
     */
    private val app: Application = RuntimeEnvironment.getApplication().also { Utils.init(it) }
    /**
     * Port 0 lets the server take a free port; baseUrl() reports the one it got.
     */
    private val server: ApiServer = ApiServer.start(0)
    private val webservice: Webservice = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(app)).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Webservice::class.java)
    private val viewModel = LoginViewModel(SavedStateHandle(), LoginRepository(webservice))

    @After
    fun stop() = server.stop()

    /** Runs the main looper until the view model's callback has answered. */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        var answered = false
        // If the view model answers synchronously, the flag is already set and the loop never
        // runs.
        call { result = it; answered = true }
        val deadline = System.currentTimeMillis() + 20_000
        while (!answered && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer from the view model", answered)
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * The device and channel arguments are fixed strings; the token argument is empty.
     */
    private fun login(phone: String, code: String): Boolean = await { block ->
        viewModel.login(phone, code, "device-1", "", "channel-1", block)
    }

    @Test
    fun theCodeSentToThePhoneLogsInAndStoresTheUser() {
        val phone = "13800001111"
        assertTrue(await<Boolean> { viewModel.obtainVerifyCode(phone, it) })
        // This is the code the server recorded for this phone; it is null when none was sent.
        val code = server.lastSmsCode(phone)
        assertNotNull(code)

        assertTrue(login(phone, code))
        // The login is stored once the callback has run; give the main looper its turn.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(phone, UserHelper.phone)
        assertTrue(UserHelper.userId.isNotEmpty())
        // isLogged being true after the login shows that a token was stored.
        assertTrue("the token the server sent is kept", UserHelper.isLogged)

        // A code is used up by a login: the same code does not log in twice.
        assertFalse(login(phone, code))
    }

    @Test
    fun aWrongCodeOrNoCodeFailsAndABadNumberGetsNoCode() {
        val phone = "13800002222"
        // No code has been requested for this phone yet, so any code fails.
        assertFalse("no code was sent yet", login(phone, "123456"))

        assertTrue(await<Boolean> { viewModel.obtainVerifyCode(phone, it) })
        val code = server.lastSmsCode(phone)
        // The wrong code is chosen so it can never equal the sent one: 000000 unless that was
        // sent, in which case 000001.
        val wrong = if (code == "000000") "000001" else "000000"
        assertFalse(login(phone, wrong))
        // The right code still works after one wrong try.
        assertTrue(login(phone, code))

        // A five-digit number gets no code, and the callback answers false.
        assertFalse(await<Boolean> { viewModel.obtainVerifyCode("12345", it) })
    }
}
