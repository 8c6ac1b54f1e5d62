package com.obvitra.house.ui.publish

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.app.MainActivity
import com.obvitra.house.app.putAgreed
import com.obvitra.house.dataStore
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.app.onboarding.OnboardingFragment
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailFragment
import com.obvitra.house.ui.house.firsthand.detail.component.FloatingView
import com.obvitra.house.ui.square.P7StandIn
import com.obvitra.house.util.FshMultipleChoiceView
import com.obvitra.stub.api.ApiServer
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
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration

/**
 * Forms whose picker shows a code set: 我要出租's 租赁类型 (3141, its options picker) and a new home's
 * 选房意向卡 (入住时间 3161, 个性化需求 3197, its chip grids); each choice is submitted to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FormPickersTest {
    private val standIn = P7StandIn()
    private val log = ByteArrayOutputStream().also { ApiServer.log = PrintStream(it, true) }
    private lateinit var main: MainActivity

    @After
    fun stop() {
        standIn.stop()
        ApiServer.log = System.out
    }

    private fun served(path: String) = log.toString().lines().any { it.contains("POST $path -> 200") }

    private fun all(view: View = main.window.decorView): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun await(test: (View) -> Boolean): View {
        standIn.awaitMain(15_000) { all().any { it.isShown && test(it) } }
        return all().first { it.isShown && test(it) }
    }

    private fun text(text: String) = await { it is TextView && it.text.toString().trim() == text }

    private fun start() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250))
        putAgreed(standIn.app, true)
        runBlocking { standIn.app.dataStore.edit { it[OnboardingFragment.key] = false; it[Intention1Fragment.key] = false } }
        standIn.login("13800000001")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the 启动页's countdown
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "app/update/check" }
        main.navController.popBackStack() // the update offer (a newer version is seeded)
    }

    @Test
    fun theRentFormSubmitsThePickedRentType() {
        start()
        HHomeFragment.navigate(main.navController) // as the H5 page's bridge opens it (AJSBridge)
        await { it.id == R.id.iv_rent }.performClick() // 我要出租
        await { it.id == R.id.tv_community_name }.performClick()
        (await { it.id == R.id.et_search } as EditText).setText("清河")
        text("清河湾").let { var v = it; while (v.parent !is RecyclerView) v = v.parent as View; v }.performClick()
        standIn.awaitMain(15_000) { (all().firstOrNull { it.id == R.id.tv_community_name } as? TextView)?.text?.isNotEmpty() == true }
        (await { it.id == R.id.et_no } as EditText).setText("3-1-101")
        await { it.id == R.id.tv_type_value }.performClick()
        (await { it is NumberPicker } as NumberPicker).value = 1 // 合租
        text("确定").performClick()
        assertEquals("合租", (await { it.id == R.id.tv_type_value } as TextView).text.toString())
        await { it.id == R.id.tv_submit }.performClick()
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "h_1228_dialog/{type}/{id}" }
        assert(served("/business/businessAssets/insert"))
    }

    @Test
    fun theIntentionCardSubmitsTheChosenChips() {
        start()
        XinFangDetailFragment.navigate(main.navController, "1001")
        (await { it is FloatingView } as ViewGroup).getChildAt(0).performClick() // its 意向卡 button
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "XinFangYiXiangFragment" }
        for (title in listOf("入住时间：", "个性化需求：")) {
            val grid = ((text(title).parent as ViewGroup).getChildAt(1) as FshMultipleChoiceView)
            standIn.awaitMain(15_000) { grid.childCount > 0 }
            grid.getChildAt(0).performClick()
        }
        text("提交").performClick()
        standIn.awaitMain(15_000) { ShadowToast.getLatestToast()?.view?.let { v -> all(v).any { it is TextView && it.text.toString() == "提交成功" } } == true }
        assert(served("/newHouse/newHousePurpose/insert"))
        assertEquals("FirstHandHouseDetailScreen/{id}", main.navController.currentDestination?.route)
    }
}
