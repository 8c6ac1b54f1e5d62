package com.obvitra.house.ui.web

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import com.obvitra.house.app.MainActivity
import com.obvitra.house.app.putAgreed
import com.obvitra.house.dataStore
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.app.onboarding.OnboardingFragment
import com.obvitra.house.ui.square.P7StandIn
import com.obvitra.stub.api.ApiServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * A web page's account binding through WebFragment's JS bridge: the sign-in services are outside,
 * the stand-in answers "nothing bound", and that answer reaches the page as the code hands it on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebSignInTest {
    private val standIn = P7StandIn()
    private val requests = ByteArrayOutputStream()

    @After
    fun stop() { standIn.stop(); ApiServer.log = System.out }

    @Test
    fun bindingAnswersNothingBoundToThePage() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250))
        putAgreed(standIn.app, true)
        runBlocking { standIn.app.dataStore.edit { it[OnboardingFragment.key] = false; it[Intention1Fragment.key] = false } }
        standIn.login("13800000001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "app/update/check" }
        main.navController.popBackStack()
        ApiServer.log = PrintStream(requests, true)

        WebFragment.navigate(main.navController, standIn.server.h5BaseUrl() + "my/account", rebase = false)
        val host = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        standIn.awaitMain { host.fragments.lastOrNull { it !is DialogFragment } is WebFragment }
        val web = (host.fragments.last { it !is DialogFragment }.requireView() as WebScreen).webView
        val page = shadowOf(web)
        val bridge = page.getJavascriptInterface("JsCallAndroid") as AJSBridge

        // 绑定支付宝: the auth info (none), then Alipay's own sign-in, which answers cancelled.
        bridge.bindingAlipay()
        standIn.awaitMain { "getAliAuthInfo" in requests.toString() }
        // 绑定微信: WeChat's sign-in answers the app with a code; the page gets what the server relates to it.
        bridge.bindingWechat()
        WebFragment.sendBroadcast(main, Intent().putExtra("SEND_AUTH_RESP_CODE", "c1"))
        standIn.awaitMain { page.lastEvaluatedJavascript != null }
        assert("getRelateInfo?code=c1&type=wx" in requests.toString())
        assertEquals("javascript:onBindWx(\"\")", page.lastEvaluatedJavascript)
    }
}
