package com.obvitra.house.app

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SPUtils
import com.obvitra.compose.EnvActivity
import com.obvitra.house.R
import com.obvitra.house.data.repository.LoginRepository
import com.obvitra.house.di.RetrofitModule
import com.obvitra.house.route.MainDriver
import com.obvitra.house.ui.login.PhoneNumberAuthFragment
import com.obvitra.house.ui.web.AJSBridge
import com.obvitra.house.ui.web.WebFragment
import com.obvitra.stub.api.ApiServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Destinations the app's code opens from MainActivity: the web page's poster dialog (生成图片), the
 * one-click login page (login/phone_number_auth) and the debug env screen (首页's city 北京).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OpenedDestinationsTest {
    private val driver = MainDriver()
    private val server get() = driver.standIn.server
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        SPUtils.getInstance("fsh_user_info").clear() // a new user: no sign-in left by another test
        driver.firstRunSeen()
    }

    @After
    fun tearDown() = driver.stop()

    private fun idle(seconds: Long = 1) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /** MainActivity at the first run's last step, the update offer (MainDriver.launch). */
    private fun main(): MainActivity = driver.run { launch(); main }

    /**
     * Depth-first and pre-order, the root included: it returns the first match in child order, or
     * null when no view passes.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    @Test
    fun aWebPagesPosterShareOpensThePosterDialog() {
        val main = main()
        WebFragment.navigate(main.navController, server.h5BaseUrl() + "poster")
        idle()
        // The page's onSharePoster, as its JavaScript calls it.
        val webView = find(main.window.decorView) { it is WebView } as WebView
        // The WebView shadow keeps each object added with addJavascriptInterface under its name,
        // so the test gets the bridge object the page would call.
        val bridge = shadowOf(webView).getJavascriptInterface("JsCallAndroid") as AJSBridge
        val poster = server.baseUrl() + "images/poster.png?id=1"
        // The last argument is the poster image URL, and it is the value the poster dialog's route
        // must carry.
        bridge.onSharePoster("t", "d", null, server.h5BaseUrl() + "poster", null, poster)
        idle()
        // Dialogs opened by the nav host's fragments are held in its child fragment manager. The
        // last DialogFragment there is the share sheet just shown.
        val host = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        val share = host.fragments.filterIsInstance<DialogFragment>().last()
        share.dialog!!.window!!.decorView.findViewById<View>(R.id.tv_poster).performClick() // 生成图片
        idle()
        assertEquals("poster_share_dialog/{url}", main.navController.currentDestination?.route)
        // The route argument must be the poster URL exactly as it was passed to the bridge.
        assertEquals(poster, main.navController.currentBackStackEntry?.arguments?.getString("url"))
    }

    @Test
    fun theOneClickLoginPageIsInTheGraph() {
        val main = main()
        PhoneNumberAuthFragment.navigate(main.navController, "operator-token")
        idle()
        assertEquals("login/phone_number_auth?token={token}", main.navController.currentDestination?.route)
        // The token passed to navigate must come back as the route's query argument.
        assertEquals("operator-token", main.navController.currentBackStackEntry?.arguments?.getString("token"))
    }

    @Test
    fun beijingOpensTheEnvScreenAndItsApiBaseIsTheOneCalled() {
        val other = ApiServer.start(0)
        try {
            val main = main()
            find(main.window.decorView) { it is android.widget.TextView && it.text == "北京" }!!.performClick()
            // The click starts an activity rather than navigating. nextStartedActivity takes the
            // intent the shadow application recorded for it.
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(EnvActivity::class.java.name, intent.component?.className)
            // resolveActivity gives null when no manifest entry matches the intent.
            assertNotNull("declared in the manifest", context.packageManager.resolveActivity(intent, 0))

            // setup runs create, start and resume, using the intent from the click.
            val env = Robolectric.buildActivity(EnvActivity::class.java, intent).setup().get()
            idle()
            // The Compose host view implements ViewRootForTest, and its semanticsOwner exposes the
            // tree without a Compose test rule.
            val root = find(env.window.decorView) { it is ViewRootForTest } as ViewRootForTest
            // Unmerged nodes keep texts and fields as separate nodes, and their parent links lead
            // up to the rows that hold them.
            fun nodes() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString() ?: ""
            fun SemanticsNode.field() = config.getOrNull(SemanticsProperties.EditableText)?.text
            // Calls the node's click lambda directly, then idles so recomposition takes effect.
            fun click(node: SemanticsNode) { node.config[SemanticsActions.OnClick].action!!(); idle() }
            // Walks up the parents to the first node with a click action, since labels sit inside
            // clickable containers. At the root, parent is null and the !! throws.
            fun clickable(node: SemanticsNode): SemanticsNode =
                if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable(node.parent!!)
            // Scrolls the first scrollable node. A very large y runs it fully to the end, or to
            // the start when negative.
            fun scroll(y: Float) {
                nodes().first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.config[SemanticsActions.ScrollBy].action!!(0f, y)
                idle()
            }

            // Add the other stand-in's URL at the list's foot, choose the API card, then 使用 on that URL's row.
            scroll(100_000f)
            // Fields that show an existing URL hold text, so the empty editable field at the foot
            // of the list is the add field.
            val add = nodes().last { it.field() == "" && it.config.getOrNull(SemanticsActions.SetText) != null }
            add.config[SemanticsActions.SetText].action!!(AnnotatedString(other.baseUrl())); idle()
            click(clickable(nodes().first { it.text() == "添加" }))
            scroll(-100_000f)
            click(clickable(nodes().first { it.text() == "API" }))
            // The row is the parent of the field that now shows the new URL. Its 使用 button is the
            // one whose grandparent is that row.
            val row = nodes().first { it.field() == other.baseUrl() }.parent!!.id
            click(clickable(nodes().first { it.text() == "使用" && it.parent?.parent?.id == row }))

            // The app started afresh on this setting (保存并重启) builds its client from it.
            val client = RetrofitModule.provideOkHttpClient(context, RetrofitModule.provideUIEventListener())
            val webservice = RetrofitModule.provideWebservice(RetrofitModule.provideRetrofit(context, client))
            runBlocking { LoginRepository(webservice).obtainVerifyCode("13800000024") }
            assertNotNull(other.lastSmsCode("13800000024"))
            assertNull(server.lastSmsCode("13800000024"))
        } finally {
            other.stop()
        }
    }
}
