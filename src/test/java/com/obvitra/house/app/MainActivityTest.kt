/*
 * Robolectric tests of the app's start, driven through MainDriver, which supplies an HTTP test
 * server and presets the first-run state. Each test builds MainActivity, lets the main looper run
 * for set times, and then reads the navigation controller's route or the view tree. idle advances
 * the paused main looper by a fixed time. idleUntil also sleeps the test thread, because the
 * server answers on real threads that the paused looper can't wait for. find walks the view tree
 * depth first, and tearDown stops the driver after every test.
 */
package com.obvitra.house.app

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.R
import com.obvitra.house.dataStore
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.app.onboarding.OnboardingFragment
import com.obvitra.house.route.MainDriver
import com.obvitra.house.ui.login.LoginActivity
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.runBlocking
import com.obvitra.house.ui.app.http202.Http202Dialog
import com.obvitra.house.ui.main.BottomNavigation
import com.obvitra.house.ui.viewmodel.MainViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.EntryPointAccessors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The start: the manifest's launcher leads to MainActivity with its bottom bar; the first-run steps
 * open in their order; a 201/202 answer of the API reaches HttpReceiver through MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val driver = MainDriver()
    /**
     * A getter, so each use reads the driver's current server.
     */
    private val server get() = driver.standIn.server
    /**
     * The Robolectric application; tests cast it to Application to read the activities it started.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = driver.stop()

    private fun idle(seconds: Long = 1) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /** Idles the main looper until [done], giving the API stand-in's answers (real threads) time to come. */
    private fun idleUntil(done: () -> Boolean) {
        // At most 100 rounds of a 100 ms sleep plus one second of looper time. On timeout it
        // returns quietly and leaves the caller's assertions to fail.
        for (i in 0 until 100) {
            if (done()) return
            Thread.sleep(100)
            idle()
        }
    }

    @Test
    fun launcherStartsTheAppAndMainActivityShowsTheBottomBar() {
        driver.firstRunSeen() // a user who has been through the first run
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        assertNotNull("the manifest names a launcher activity", launch)
        // The launcher class is looked up from the manifest rather than named, so the test follows
        // any change of launcher.
        Robolectric.buildActivity(Class.forName(launch!!.component!!.className) as Class<android.app.Activity>, launch).setup()
        var next: Intent? = null
        // Allows up to 20 seconds of looper time for the launcher to start MainActivity; the last
        // started intent is kept for the assertion.
        for (i in 0 until 20) {
            idle()
            next = shadowOf(context as android.app.Application).nextStartedActivity
            if (next?.component?.className == MainActivity::class.java.name) break
        }
        assertEquals(MainActivity::class.java.name, next?.component?.className)

        // Built from the intent the launcher sent, so MainActivity sees the same extras.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(5) // the 启动页 covers the screen for its countdown
        // The code-built graph starts at the first tab's screen.
        assertEquals("home/index", main.navController.graph.findStartDestinationRoute())
        val bar = find(main.window.decorView) { it is BottomNavigation } as BottomNavigation
        assertTrue(bar.isShown)
        assertEquals(5, bar.bottomNavList.adapter?.itemCount)
    }

    private fun androidx.navigation.NavGraph.findStartDestinationRoute(): String? {
        var node: androidx.navigation.NavDestination = this
        // Descends through nested graphs until it reaches a destination that is not a graph; a
        // nested graph with no start route throws on !!.
        while (node is androidx.navigation.NavGraph) node = node.findNode(node.startDestinationRoute!!)!!
        return node.route
    }

    /** MainActivity with a graph holding the steps the HTTP codes open, under the routes they navigate by. */
    private fun mainWithStartGraph(): ActivityController<MainActivity> {
        // The real graph is replaced by one with two destinations, so the HTTP-code navigation
        // lands without the first-run steps in the way.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val navController = controller.get().navController
        navController.graph = navController.createGraph(startDestination = "home/index") {
            fragment<Fragment>("home/index")
            // Registered under the route string resource that the tests later compare against.
            dialog<Http202Dialog>(context.getString(R.string.route_http202))
        }
        idle()
        return controller
    }

    /**
     * On a first run the steps that are due open one after another in the sequence's order, each
     * answered through its own views: 启动页 (closes itself), 引导页 (立即体验 on its last page),
     * 隐私政策 (同意), 版本更新 (the stand-in has a newer version than the app's: 以后再说), 广告 when the
     * stand-in has one (close), 购房意向 (跳过).
     */
    @Test
    fun firstRunStepsOpenInTheirOrder() {
        // a new user: the app's DataStore outlives earlier tests in this JVM
        runBlocking { context.dataStore.edit { it.remove(OnboardingFragment.key); it.remove(Intention1Fragment.key) } }
        // setup() takes the activity to resumed, so the start route is already current.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = main.navController
        val seen = mutableListOf<String>()
        navController.currentDestination?.route?.let { seen += it }
        // Records every route entered after this point, so the order of steps can be checked at
        // the end.
        navController.addOnDestinationChangedListener { _, d, _ -> d.route?.let { seen += it } }
        assertEquals(context.getString(R.string.route_launching), navController.currentDestination?.route)

        idle(5) // the 启动页 counts down and closes itself
        // At most eight rounds. Each round answers whichever step is on top, and any route not
        // listed ends the loop.
        for (round in 0 until 8) {
            idleUntil { navController.currentDestination?.route != "home/index" }
            val route = navController.currentDestination?.route
            // The primary navigation fragment is the nav host, whose child manager holds the
            // dialog destinations.
            val host = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            when (route) {
                "onboarding" -> {
                    val pager = find(main.window.decorView) { it is ViewPager2 } as ViewPager2
                    // Jumps to the last page without animation, which is where the launch button
                    // shows.
                    pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
                    idle()
                    find(pager) { it.id == R.id.tv_launch && it.isShown }!!.performClick()
                }
                "app/privacy/policy" -> clickText(dialogView(host), "同意")
                "app/update/check" -> {
                    val later = dialogView(host).findViewById<View>(R.id.tv_negative)
                    assertTrue("an advised (not mandatory) update can be put off", later.isShown)
                    later.performClick()
                }
                "app/advertisement" -> dialogView(host).findViewById<View>(R.id.iv_close).performClick()
                "house/intention/1" -> find(main.window.decorView) { it.id == R.id.tv_skip }!!.performClick()
                else -> break
            }
            idle(2)
        }

        // Routes not in this list, such as home/index, are dropped before comparing.
        val order = listOf("launching", "onboarding", "app/privacy/policy", "app/update/check", "app/advertisement", "house/intention/1")
        val steps = seen.filter { it in order }.distinct()
        // The first four steps always appear. The advertisement may be absent, so the later steps
        // are checked only for their relative order.
        assertEquals(listOf("launching", "onboarding", "app/privacy/policy", "app/update/check"), steps.take(4))
        // Sorting by list index leaves steps unchanged only when they came in the listed order.
        // For example, [launching, onboarding, house/intention/1, app/update/check] would fail.
        assertEquals(steps.sortedBy { order.indexOf(it) }, steps)
        assertTrue("the consent is kept", isAgreed(context))
        assertEquals("home/index", navController.currentDestination?.route)
    }

    /** A double tap on 跳过 leaves the 启动页 once: the first tab's screen stays under it. */
    @Test
    fun aDoubleTapOnSkipLeavesTheLaunchScreenOnce() {
        driver.firstRunSeen()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(context.getString(R.string.route_launching), main.navController.currentDestination?.route)
        val skip = find(main.window.decorView) { it.id == R.id.tv_launch && it.isShown }!!
        skip.performClick()
        // The second tap must not pop the first tab's screen as well; the assertion checks that it
        // is still on the back stack.
        skip.performClick()
        idle()
        assertTrue(main.navController.currentBackStack.value.any { it.destination.route == "home/index" })
    }

    private fun dialogView(host: androidx.fragment.app.FragmentManager): View =
        host.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().last().dialog!!.window!!.decorView

    private fun clickText(root: View, text: String) {
        // Text is trimmed before comparing, so padded labels still match.
        find(root) { it is TextView && it.isShown && it.text.toString().trim() == text }!!.performClick()
    }

    @Test
    fun a202AnswerOpensTheLoginExpiredDialog() {
        val main = mainWithStartGraph().get()
        // Puts a stale token in the store the interceptor reads, so the request carries it.
        SPUtils.getInstance("fsh_user_info").put("authorization", "stale-token")
        // A value in the default SPUtils store, expected to be emptied once the 202 is handled.
        SPUtils.getInstance().put("last_search", "x")
        // The app's own OkHttpClient from Hilt, so the request passes through its interceptors.
        val client = EntryPointAccessors.fromApplication(context, App.AppEntryPoint::class.java).okHttpClient()
        client.newCall(
            Request.Builder().url(server.baseUrl() + "business/businessCommunityQuestion/list/my")
                .post("{}".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        // Lets the broadcast, and the navigation it triggers, run on the main looper.
        idle()
        assertEquals(context.getString(R.string.route_http202), main.navController.currentDestination?.route)
        assertEquals("", SPUtils.getInstance().getString("last_search"))
    }

    @Test
    fun a201AnswerSendsToLogin() {
        val main = mainWithStartGraph().get()
        SPUtils.getInstance("fsh_user_info").put("authorization", "")
        val client = EntryPointAccessors.fromApplication(context, App.AppEntryPoint::class.java).okHttpClient()
        client.newCall(
            Request.Builder().url(server.baseUrl() + "business/businessCommunityQuestion/list/my")
                .post("{}".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        idle()
        // The one-click login is unavailable here (the operator's service), so it falls back to
        // the SMS-code login.
        assertEquals(
            LoginActivity::class.java.name,
            shadowOf(context as android.app.Application).nextStartedActivity?.component?.className
        )
    }

    /**
     * Searches depth first, parent before children, and returns the first match or null.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
