package com.obvitra.house.ui.community

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.R
import com.obvitra.house.app.MainActivity
import com.obvitra.house.app.putAgreed
import com.obvitra.house.dataStore
import com.obvitra.house.route.Router
import com.obvitra.house.ui.community.popularity.PopFrameLayout
import com.obvitra.house.ui.market.street.StreetSearchScreen
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.app.onboarding.OnboardingFragment
import com.obvitra.house.ui.square.P7StandIn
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
import java.time.Duration

/** From MainActivity: the 小区 list's 人气小区榜 rows (rank badge, community name), and the street search narrowing to the typed name. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommunityFindTest {
    private val standIn = P7StandIn()
    private lateinit var main: MainActivity

    @After
    fun stop() = standIn.stop()

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun shownTexts(view: View) = mutableListOf<String>().also { l -> find(view) { if (it is TextView && it.isShown) l += it.text.toString(); false } }

    private fun await(what: String, test: (View) -> Boolean): View {
        val root = main.window.decorView
        runCatching { standIn.awaitMain(15_000) { find(root, test) != null } }.onFailure { throw AssertionError("no $what among ${shownTexts(root)}") }
        return find(root, test)!!
    }

    private fun awaitText(text: String) = await("\"$text\"") { it is TextView && it.isShown && it.text.toString().trim() == text }

    /** Taps the view, or the nearest clickable view holding it. */
    private fun tap(view: View) {
        var v: View = view
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
    }

    /** The rows of the innermost shown list within [screen]. */
    private fun rows(screen: View): List<View> {
        var list: RecyclerView? = null
        find(screen) { if (it is RecyclerView && it.isShown && it.childCount > 0) list = it; false }
        return list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()
    }

    private fun start() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250))
        SPUtils.getInstance("fsh_user_info").clear()
        putAgreed(standIn.app, true)
        runBlocking { standIn.app.dataStore.edit { it[OnboardingFragment.key] = false; it[Intention1Fragment.key] = false } }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the 启动页's countdown
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "app/update/check" }
        main.navController.popBackStack() // the update offer (a newer version is seeded)
    }

    @Test
    fun popularityRowsShowTheirRankAndCommunity() {
        start()
        CommunityListFragment.navigate(main.navController) // as 首页's 小区 entry opens it
        tap(awaitText("北京小区人气榜单"))
        val ranking = await("the ranking") { it is PopFrameLayout && it.isShown }
        standIn.awaitMain { rows(ranking).isNotEmpty() }
        val first = rows(ranking).first()
        val badge = find(first) { it is ImageView && it.parent == first } as ImageView
        assertEquals(R.drawable.ic_pl_1, shadowOf(badge.drawable).createdFromResId)
        assertEquals("清河湾", shownTexts(first).first())
    }

    @Test
    fun theStreetSearchNarrowsToTheTypedName() {
        start()
        Router.navigate(main.navController, "009098", "") // 找商圈's code, as a banner or page opens it
        val search = await("the street search") { it is StreetSearchScreen && it.isShown }
        standIn.awaitMain { rows(search).size > 1 } // every street before typing
        (await("the search box") { it is EditText && it.isShown } as EditText).setText("西直门")
        standIn.awaitMain { rows(search).map { shownTexts(it).first() } == listOf("西直门") }
    }
}
