/*
 * Starts an ApiServer on a port the system picks, points the app's base-url setting at it, and
 * builds the app's own Webservice through RetrofitModule, in that order. Everything in init is
 * done before the client is built, so the client is made with these settings in place. login signs
 * in through the SMS-code flow and fails the test if either step fails. awaitMain pumps
 * Robolectric's main looper while OkHttp answers on its own threads. stop must be called to shut
 * the server down.
 */
package com.obvitra.house.ui.square

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.obvitra.house.data.repository.LoginRepository
import com.obvitra.house.di.RetrofitModule
import com.obvitra.stub.api.ApiServer
import jetpack.aac.remote_data_source.retrofit.Webservice
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The API stand-in on a free port, reached as the debug app reaches it (its own setting
 * fsh_base_url/api_base_url) through the app's client (di.RetrofitModule).
 */
class ApiStandIn {
    val server: ApiServer = ApiServer.start(0)
    val app: Application = RuntimeEnvironment.getApplication()
    val webservice: Webservice

    init {
        Utils.init(app)
        // Gives the package a version name and code before the client is built.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            versionName = "1.0.0"
            @Suppress("DEPRECATION")
            versionCode = 1
        }
        // Marking the app debuggable lets it behave as the debug app that honours the fsh_base_url
        // setting.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        // commit() writes synchronously, so the URL is stored before provideRetrofit runs.
        app.getSharedPreferences("fsh_base_url", 0).edit().putString("api_base_url", server.baseUrl()).commit()
        val client = RetrofitModule.provideOkHttpClient(app, RetrofitModule.provideUIEventListener())
        webservice = RetrofitModule.provideWebservice(RetrofitModule.provideRetrofit(app, client))
    }

    /** Signs in through the app's SMS-code login, with the code the stand-in "sent". */
    fun login(phone: String) = runBlocking {
        val repository = LoginRepository(webservice)
        assertTrue(repository.obtainVerifyCode(phone).isSuccess)
        val user = repository.login(phone, server.lastSmsCode(phone), null, null, null)
        // On failure the assertion message is the exception's message, or empty when there is
        // none.
        assertTrue(user.exceptionOrNull()?.message ?: "", user.isSuccess)
        user.getOrThrow()
    }

    /**
     * Runs the main looper (where viewModelScope and LiveData work) until [done] holds; the
     * network answers arrive from OkHttp's threads meanwhile.
     */
    fun awaitMain(timeoutMs: Long = 10_000, done: () -> Boolean) {
        // With the default time-out the loop runs for at most 10 s of wall time; if done() already
        // holds, it returns without idling at all.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            // Checked again right after idling, so that a condition met by this round returns
            // before the time-out check and the sleep.
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            // The 20 ms pause gives OkHttp's threads time to post their answers to the looper.
            Thread.sleep(20)
        }
    }

    fun stop() = server.stop()
}
