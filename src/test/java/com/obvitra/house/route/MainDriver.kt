package com.obvitra.house.route

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import com.obvitra.house.app.MainActivity
import com.obvitra.house.app.putAgreed
import com.obvitra.house.dataStore
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.app.onboarding.OnboardingFragment
import com.obvitra.house.ui.square.ApiStandIn
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** MainActivity of u1 on the stand-in, driven as a user: shown texts found, rows and tabs tapped. */
class MainDriver {
    val standIn = ApiStandIn()
    lateinit var main: MainActivity
    /**
     * Only the activity's own window: dialogs live in other windows, so callers pass a dialog's
     * decor view as the scope to search them.
     */
    val root: View get() = main.window.decorView

    fun stop() {
        standIn.stop()
        // the app's DataStore outlives the test: later tests start as a first run again
        runBlocking { standIn.app.dataStore.edit { it.remove(OnboardingFragment.key); it.remove(Intention1Fragment.key) } }
    }

    /**
     * Depth-first, parent before children, returning the first match; null when nothing in the
     * tree matches.
     */
    fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    fun shown(): List<String> {
        val shown = mutableListOf<String>()
        // The test always returns false, so find visits every view and the texts are collected in
        // tree order.
        find(root) { if (it is TextView && it.isShown) shown += it.text.toString(); false }
        return shown
    }

    /** Waits for a shown text; failing, tells what is shown instead. */
    fun awaitText(text: String, scope: () -> View? = { root }): View {
        // Only the view's text is trimmed, and it must equal text exactly; a null scope finds
        // nothing.
        fun text() = scope()?.let { s -> find(s) { it is TextView && it.isShown && it.text.toString().trim() == text } }
        // Any failure of the wait, timeout included, is replaced by an AssertionError listing the
        // shown texts, which tells why the text was missed.
        runCatching { standIn.awaitMain(15_000) { text() != null } }.onFailure { throw AssertionError("no \"$text\" among ${shown()}") }
        return text()!!
    }

    /** Taps the view, or the nearest clickable view holding it (a list row, a tab). */
    fun tap(view: View) {
        var v: View = view
        // Climbs parents until a clickable one or the top of the tree; if none is clickable, the
        // topmost view is clicked.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
    }

    /** MainActivity of u1 (agreed, onboarding and intention seen), at the update offer. */
    fun start() {
        firstRunSeen()
        standIn.login("13800000001")
        launch()
    }

    /** The privacy terms agreed, 引导页 and 购房意向 seen; web pages from the stand-in. */
    fun firstRunSeen() {
        // Each Choreographer frame then takes 250 ms of looper time, so idleFor advances a
        // predictable number of frames.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250))
        // commit writes synchronously, so the URL is in place before MainActivity reads it at
        // launch.
        standIn.app.getSharedPreferences("fsh_base_url", 0).edit().putString("h5_base_url", standIn.server.h5BaseUrl()).commit()
        putAgreed(standIn.app, true)
        // false for both keys marks onboarding and the intention wizard as seen; stop removes them
        // again.
        runBlocking { standIn.app.dataStore.edit { it[OnboardingFragment.key] = false; it[Intention1Fragment.key] = false } }
    }

    /** MainActivity, past the 启动页, at the update offer. */
    fun launch() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Advances the main looper's clock 5 s, past the 启动页 countdown, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the 启动页's countdown
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "app/update/check" }
    }

    /**
     * Drops the query part, so a route such as "a?b=1" compares as "a"; null before any
     * destination.
     */
    fun route() = main.navController.currentDestination?.route?.substringBefore("?")

    /** Goes back to [back] (首页) and waits for it. */
    fun home(back: String = "home/index") {
        // inclusive false keeps back on the stack. The one-second idle lets the returned screen
        // finish its layout before it is searched.
        main.navController.popBackStack(back, false)
        standIn.awaitMain { route() == back }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Taps [view] and returns the route it opened, back on [back] after. */
    fun opens(view: View, back: String = "home/index"): String? {
        tap(view)
        standIn.awaitMain { route() != back }
        // The route is read before home pops back; home then leaves the app on back for the next
        // tap.
        return route().also { home(back) }
    }
}
