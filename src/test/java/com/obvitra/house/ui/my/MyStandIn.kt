/*
 * Starts an ApiServer on port 0, so the system picks a free port, and builds a Retrofit Webservice
 * on its base URL with a Gson converter and an OkHttp client that runs AuthInterceptor. login goes
 * through LoginRepository the way the login screen does: it requests a code, reads the code back
 * from the server's debug/sms endpoint, logs in, and stores the user with UserHelper. awaitMain is
 * the shared wait used by this package's tests for work that resumes on the main looper.
 */
package com.obvitra.house.ui.my

import android.os.Looper
import com.obvitra.house.data.repository.LoginRepository
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.stub.api.ApiServer
import jetpack.aac.remote_data_source.okhttp.AuthInterceptor
import jetpack.aac.remote_data_source.retrofit.Webservice
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The API stand-in on a free port, a Webservice built as di/RetrofitModule builds it, and a login
 * through the app's own LoginRepository with the code the stand-in "sent".
 */
class MyStandIn {
    val server: ApiServer = ApiServer.start(0)
    private val client = OkHttpClient.Builder()
        .addInterceptor(AuthInterceptor(RuntimeEnvironment.getApplication())).build()
    val webservice: Webservice = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Webservice::class.java)

    /** Logs [phone] in as the login screen does: the code, the login, then the user stored. */
    fun login(phone: String) = runBlocking {
        val repository = LoginRepository(webservice)
        repository.obtainVerifyCode(phone).getOrThrow()
        // A separate plain OkHttpClient, without AuthInterceptor, fetches the code the server
        // recorded for this phone; the JSON reply carries it under data.
        val body = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "debug/sms?phone=" + phone).build()
        ).execute().body!!.string()
        val code = JSONObject(body).getString("data")
        // The three trailing arguments are passed as null; getOrThrow fails the test if the login
        // is refused.
        val user = repository.login(phone, code, null, null, null).getOrThrow()
        UserHelper.putLogin(user)
        user
    }

    fun stop() = server.stop()
}

/** Runs the main looper (where viewModelScope resumes) until [done] holds, for up to 10 s. */
fun awaitMain(done: () -> Boolean) {
    // The deadline is 10 s after the first call; once it passes with done still false, check
    // throws "timed out".
    val until = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < until) { "timed out" }
        // Runs everything queued on the main looper, then sleeps 20 ms so work on other threads
        // can post its result before done is checked again.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
