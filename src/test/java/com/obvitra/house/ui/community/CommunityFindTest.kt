/*
 * Drives MainActivity as a signed-out user through three community screens. It checks the 人气小区榜
 * ranking's first row, the street search narrowing as a name is typed, and the community search
 * list returning after a result is opened. Local MainDriver extensions collect shown texts, wait
 * for a view by predicate with a readable failure, and take the rows of the innermost shown list.
 * startSignedOut clears the stored user, marks the first run seen, launches and pops the update
 * offer.
 */
package com.obvitra.house.ui.community

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.R
import com.obvitra.house.route.MainDriver
import com.obvitra.house.route.Router
import com.obvitra.house.ui.community.popularity.PopFrameLayout
import com.obvitra.house.ui.market.street.StreetSearchScreen
import com.obvitra.house.util.SearchUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** From MainActivity: the 小区 list's 人气小区榜 rows (rank badge, community name), and the street search narrowing to the typed name. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommunityFindTest {
    private val driver = MainDriver()

    @After
    fun stop() = driver.stop()

    /**
     * Like MainDriver.shown but limited to view: the test returns false so every view is visited,
     * and texts come in tree order.
     */
    private fun MainDriver.shownTexts(view: View) = mutableListOf<String>().also { l -> find(view) { if (it is TextView && it.isShown) l += it.text.toString(); false } }

    private fun MainDriver.await(what: String, test: (View) -> Boolean): View {
        // A failed or timed-out wait becomes an AssertionError naming what and listing the shown
        // texts.
        runCatching { standIn.awaitMain(15_000) { find(root, test) != null } }.onFailure { throw AssertionError("no $what among ${shownTexts(root)}") }
        return find(root, test)!!
    }

    /** The rows of the innermost shown list within [screen]. */
    private fun MainDriver.rows(screen: View): List<View> {
        var list: RecyclerView? = null
        // Every shown, non-empty RecyclerView overwrites list, and a nested list is visited after
        // its parent, so the last one found (the innermost or later one) wins.
        find(screen) { if (it is RecyclerView && it.isShown && it.childCount > 0) list = it; false }
        // Only the attached children are returned, not the adapter's full count; with no list the
        // result is empty.
        return list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()
    }

    /** MainActivity signed out, past the update offer. */
    private fun MainDriver.startSignedOut() {
        // No stored user, so the app starts signed out even after a test that logged in.
        SPUtils.getInstance("fsh_user_info").clear()
        firstRunSeen()
        launch()
        main.navController.popBackStack() // the update offer (a newer version is seeded)
    }

    @Test
    fun popularityRowsShowTheirRankAndCommunity(): Unit = with(driver) {
        startSignedOut()
        tap(awaitText("小区")) // 首页's 金刚区 entry
        tap(awaitText("北京小区人气榜单"))
        val ranking = await("the ranking") { it is PopFrameLayout && it.isShown }
        standIn.awaitMain { rows(ranking).isNotEmpty() }
        val first = rows(ranking).first()
        // The badge is the ImageView that is a direct child of the row, not one nested deeper.
        val badge = find(first) { it is ImageView && it.parent == first } as ImageView
        // The first row must carry the first-place drawable, compared by the resource it was
        // created from.
        assertEquals(R.drawable.ic_pl_1, shadowOf(badge.drawable).createdFromResId)
        assertEquals("清河湾", shownTexts(first).first())
    }

    @Test
    fun theStreetSearchNarrowsToTheTypedName(): Unit = with(driver) {
        startSignedOut()
        Router.navigate(main.navController, "009098", "") // 找商圈's code, as a banner or page opens it
        val search = await("the street search") { it is StreetSearchScreen && it.isShown }
        // More than one row before typing, so the narrowing to one row below shows the filter at
        // work.
        standIn.awaitMain { rows(search).size > 1 } // every street before typing
        (await("the search box") { it is EditText && it.isShown } as EditText).setText("西直门")
        // The wait ends only when exactly one row remains and its first shown text is the typed
        // name.
        standIn.awaitMain { rows(search).map { shownTexts(it).first() } == listOf("西直门") }
    }

    @Test
    fun theCommunitySearchListComesBackFromAResult(): Unit = with(driver) {
        startSignedOut()
        tap(awaitText("小区")) // 首页's 金刚区 entry
        tap(awaitText(SearchUtil.getHint())) // the 小区 list's search bar
        standIn.awaitMain { route() == "search/index" }
        (await("the search box") { it.id == R.id.et_search && it.isShown } as EditText).setText("清河湾")
        // Scoped to the result list, so the row is tapped rather than the search box holding the
        // same text.
        tap(awaitText("清河湾") { find(root) { it.id == R.id.recycler_view && it.isShown } })
        // Both conditions: the route changed and the search box is gone, so the result screen has
        // replaced the search list.
        standIn.awaitMain { route() != "search/index" && find(root) { it.id == R.id.et_search } == null } // the result's houses
        main.navController.popBackStack() // back: the search list is made again, with the typed name restored
        standIn.awaitMain { route() == "search/index" }
        // The restored search must show 清河湾's row again with its count of houses on sale.
        standIn.awaitMain { find(root) { it is TextView && it.isShown && it.text.toString() == "2套在售" } != null }
    }
}
