/*
 * Opens WebFragment pages inside MainActivity and calls the page's AJSBridge, registered as
 * JsCallAndroid, directly, as page script would. The first test captures the server's request log
 * in a buffer to see which API calls the bridge made, and reads the JavaScript the fragment
 * evaluates back into the page. The second test follows the navigation after a payment's 完成.
 * stop() restores ApiServer.log to System.out, because that field is a static shared by every
 * server.
 */
package com.obvitra.house.ui.web

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.obvitra.house.route.MainDriver
import com.obvitra.house.route.WebRouter
import com.obvitra.stub.api.ApiServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A web page's account binding through WebFragment's JS bridge: the sign-in services are outside,
 * the stand-in answers "nothing bound", and that answer reaches the page as the code hands it on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebSignInTest {
    private val driver = MainDriver()
    /**
     * Receives the server's log lines once the test points ApiServer.log here. The PrintStream
     * autoflushes on println, so toString sees each line at once.
     */
    private val requests = ByteArrayOutputStream()

    @After
    fun stop() { driver.stop(); ApiServer.log = System.out }

    @Test
    fun bindingAnswersNothingBoundToThePage(): Unit = with(driver) {
        start()
        main.navController.popBackStack()
        // Set after start, so only requests from the web page onward are captured.
        ApiServer.log = PrintStream(requests, true)

        WebFragment.navigate(main.navController, standIn.server.h5BaseUrl() + "my/account", rebase = false)
        val host = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // The fragment list also holds dialogs, so the newest non-dialog fragment is taken as the
        // page.
        standIn.awaitMain { host.fragments.lastOrNull { it !is DialogFragment } is WebFragment }
        // The fragment's root view is a WebScreen, whose webView carries the JS interface.
        val web = (host.fragments.last { it !is DialogFragment }.requireView() as WebScreen).webView
        val page = shadowOf(web)
        val bridge = page.getJavascriptInterface("JsCallAndroid") as AJSBridge

        // 绑定支付宝: the auth info (none), then Alipay's own sign-in, which answers cancelled.
        bridge.bindingAlipay()
        // The path showing up in the log means the bridge reached its first request.
        standIn.awaitMain { "getAliAuthInfo" in requests.toString() }
        // 绑定微信: WeChat's sign-in answers the app with a code; the page gets what the server relates to it.
        bridge.bindingWechat()
        // Plays the WeChat sign-in answer: a broadcast carrying the code c1.
        WebFragment.sendBroadcast(main, Intent().putExtra("SEND_AUTH_RESP_CODE", "c1"))
        standIn.awaitMain { page.lastEvaluatedJavascript != null }
        assert("getRelateInfo?code=c1&type=wx" in requests.toString())
        // The server relates nothing to c1, so onBindWx is called with an empty string.
        assertEquals("javascript:onBindWx(\"\")", page.lastEvaluatedJavascript)
    }

    @Test
    fun payDoneOnTheRentPagesPaymentReturnsToTheRentPage(): Unit = with(driver) {
        start()
        main.navController.popBackStack()
        val host = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // The current destination's page URL, stored URL-encoded in its encoded_url argument.
        fun url() = main.navController.currentBackStackEntry?.arguments?.getString("encoded_url")?.let(Uri::decode)

        // 找租房 opened the payment; paid, PaymentFragment opens the success page in its place.
        WebRouter.start1228Rent(main.navController)
        WebRouter.start1228PaySuccess(main.navController, "500.00", "066002")
        // Waits for both the succeedPayment URL and the fragment's view, since the bridge is
        // reachable only through that view.
        standIn.awaitMain { "succeedPayment" in url().orEmpty() && (host.fragments.lastOrNull { it !is DialogFragment } as? WebFragment)?.view != null }
        val web = (host.fragments.last { it !is DialogFragment }.requireView() as WebScreen).webView
        (shadowOf(web).getJavascriptInterface("JsCallAndroid") as AJSBridge).onPayDoneClicked() // 完成
        standIn.awaitMain { "succeedPayment" !in url().orEmpty() }
        // Only the path is compared, so the rent page may carry any query.
        assertEquals("/pages/rentHouse/personal", Uri.parse(url()).path)
    }
}
