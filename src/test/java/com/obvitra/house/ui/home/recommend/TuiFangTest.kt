package com.obvitra.house.ui.home.recommend

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.app.MainActivity
import com.obvitra.house.app.putAgreed
import com.obvitra.house.dataStore
import com.obvitra.house.route.Router
import com.obvitra.house.ui.home.subcribe.form.SubscribeFormFragment
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.app.onboarding.OnboardingFragment
import com.obvitra.house.ui.pan.DingPanHouseListScreen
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

/** From MainActivity (u1 signed in): 推房's form, its area search (also 订阅's) and the recommendation it narrows; 盯盘's list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TuiFangTest {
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

    /** The shown Compose screen's semantics nodes (unmerged) and their texts. */
    private fun nodes() = (find(main.window.decorView) { it is RootForTest && it.isShown } as RootForTest?)?.semanticsOwner?.getAllSemanticsNodes(false).orEmpty()

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun start(open: (NavController) -> Unit) {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250))
        SPUtils.getInstance("fsh_user_info").clear()
        putAgreed(standIn.app, true)
        runBlocking { standIn.app.dataStore.edit { it[OnboardingFragment.key] = false; it[Intention1Fragment.key] = false } }
        standIn.login("13800000001")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the 启动页's countdown
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "app/update/check" }
        main.navController.popBackStack() // the update offer (a newer version is seeded)
        open(main.navController)
    }

    /** In the area search: types 清河湾, picks the community, submits. */
    private fun pickQingHeWan() {
        val search = await("the area search") { it is SearchScreen && it.isShown }
        (find(search) { it is EditText } as EditText).setText("清河湾")
        standIn.awaitMain { rows(search).any { "清河湾" in shownTexts(it) } }
        tap(rows(search).first { "清河湾" in shownTexts(it) })
        tap(awaitText("提交"))
    }

    @Test
    fun theAreaSearchKeepsTheCommunityAndTheRecommendationFollowsTheForm() {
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
    fun theSubscribeFormKeepsTheCommunityChosenInTheAreaSearch() {
        start { SubscribeFormFragment.navigate(it) } // as 订阅's 添加 opens it
        standIn.awaitMain { nodes().any { it.text() == "请选择区域/小区" } }
        val hint = nodes().first { it.text() == "请选择区域/小区" }.boundsInRoot
        nodes().first { SemanticsActions.OnClick in it.config && it.boundsInRoot.center.y in hint.top..hint.bottom } // the picker's arrow
            .config[SemanticsActions.OnClick].action!!.invoke()
        pickQingHeWan()
        standIn.awaitMain { nodes().any { it.text() == "清河湾" } }
    }

    @Test
    fun dingPanListsU1sRows() {
        start { Router.navigate(it, "009095", "id=1") } // 盯盘推荐列表
        val list = await("盯盘") { it is DingPanHouseListScreen && it.isShown }
        standIn.awaitMain { rows(list).isNotEmpty() }
        assertEquals(listOf("枫林苑 2室2厅 南", "清河湾 2室2厅 西"), rows(list).map { shownTexts(it)[1] })
    }
}
