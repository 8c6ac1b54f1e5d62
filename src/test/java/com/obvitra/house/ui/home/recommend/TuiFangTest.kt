package com.obvitra.house.ui.home.recommend

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.route.MainDriver
import com.obvitra.house.route.Router
import com.obvitra.house.ui.home.subcribe.form.SubscribeFormFragment
import com.obvitra.house.ui.pan.DingPanHouseListScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** From MainActivity (u1 signed in): 推房's form, its area search (also 订阅's) and the recommendation it narrows; 盯盘's list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TuiFangTest {
    private val driver = MainDriver()

    @After
    fun stop() = driver.stop()

    private fun MainDriver.shownTexts(view: View) = mutableListOf<String>().also { l -> find(view) { if (it is TextView && it.isShown) l += it.text.toString(); false } }

    private fun MainDriver.await(what: String, test: (View) -> Boolean): View {
        runCatching { standIn.awaitMain(15_000) { find(root, test) != null } }.onFailure { throw AssertionError("no $what among ${shownTexts(root)}") }
        return find(root, test)!!
    }

    /** The rows of the innermost shown list within [screen]. */
    private fun MainDriver.rows(screen: View): List<View> {
        var list: RecyclerView? = null
        find(screen) { if (it is RecyclerView && it.isShown && it.childCount > 0) list = it; false }
        return list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()
    }

    /** The shown Compose screen's semantics nodes (unmerged) and their texts. */
    private fun MainDriver.nodes() = (find(root) { it is RootForTest && it.isShown } as RootForTest?)?.semanticsOwner?.getAllSemanticsNodes(false).orEmpty()

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun MainDriver.start(open: (NavController) -> Unit) {
        SPUtils.getInstance("fsh_user_info").clear()
        start()
        main.navController.popBackStack() // the update offer (a newer version is seeded)
        open(main.navController)
    }

    /** In the area search: types 清河湾, picks the community, submits. */
    private fun MainDriver.pickQingHeWan() {
        val search = await("the area search") { it is SearchScreen && it.isShown }
        (find(search) { it is EditText } as EditText).setText("清河湾")
        standIn.awaitMain { rows(search).any { "清河湾" in shownTexts(it) } }
        tap(rows(search).first { "清河湾" in shownTexts(it) })
        tap(awaitText("提交"))
    }

    @Test
    fun theAreaSearchKeepsTheCommunityAndTheRecommendationFollowsTheForm(): Unit = with(driver) {
        start { Router.navigate(it, "009097", "") } // 推房表单, by the code a banner or page opens it with
        awaitText("请选择地铁/小区") // u1 has no saved form: it opens on the subway tab
        tap((await("the tabs") { it is TabsView } as TabsView).getChildAt(1)) // the area tab
        tap(awaitText("请选择商圈/小区"))
        pickQingHeWan()
        val form = await("the form") { it is TuiFangFormScreen && it.isShown }
        standIn.awaitMain { "清河湾" in shownTexts(form) } // the chosen community stays in the form
        tap(awaitText("开始推荐"))
        val list = await("the recommendation") { it is TuiFangListScreen && it.isShown }
        standIn.awaitMain { rows(list).isNotEmpty() }
        assertEquals(listOf("清河湾 1室1厅 南北", "清河湾 2室2厅 西"), rows(list).map { shownTexts(it)[1] })
    }

    @Test
    fun theSubscribeFormKeepsTheCommunityChosenInTheAreaSearch(): Unit = with(driver) {
        start { SubscribeFormFragment.navigate(it) } // as 订阅's 添加 opens it
        standIn.awaitMain { nodes().any { it.text() == "请选择区域/小区" } }
        val hint = nodes().first { it.text() == "请选择区域/小区" }.boundsInRoot
        nodes().first { SemanticsActions.OnClick in it.config && it.boundsInRoot.center.y in hint.top..hint.bottom } // the picker's arrow
            .config[SemanticsActions.OnClick].action!!.invoke()
        pickQingHeWan()
        standIn.awaitMain { nodes().any { it.text() == "清河湾" } }
    }

    @Test
    fun theSubwayPopClosesOnATapOnTheScrimBelowItsPanel(): Unit = with(driver) {
        start { Router.navigate(it, "009097", "") } // 推房表单
        tap(awaitText("请选择地铁/小区")) // the subway tab's picker
        val pop = await("the subway pop") { it is SubwayPop && it.isShown } as SubwayPop
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // laid out
        val scrim = pop.getChildAt(pop.childCount - 1)
        assertTrue("the scrim has no height", scrim.height > 0)
        tap(scrim)
        standIn.awaitMain { !pop.isShown }
    }

    @Test
    fun theRecommendationShowsTheTitleItIsOpenedWith(): Unit = with(driver) {
        start { TuiFangListFragment.navigate(it, 1) } // as 开始推荐 opens it, with the default title
        await("the recommendation") { it is TuiFangListScreen && it.isShown }
        awaitText("房源推荐列表")
    }

    @Test
    fun dingPanListsU1sRows(): Unit = with(driver) {
        start { Router.navigate(it, "009095", "id=1") } // 盯盘推荐列表
        val list = await("盯盘") { it is DingPanHouseListScreen && it.isShown }
        standIn.awaitMain { rows(list).isNotEmpty() }
        assertEquals(listOf("枫林苑 2室2厅 南", "清河湾 2室2厅 西"), rows(list).map { shownTexts(it)[1] })
    }
}
