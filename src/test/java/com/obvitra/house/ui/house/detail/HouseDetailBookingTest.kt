package com.obvitra.house.ui.house.detail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import androidx.datastore.preferences.core.edit
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.R
import com.obvitra.house.app.MainActivity
import com.obvitra.house.app.putAgreed
import com.obvitra.house.dataStore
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
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar

/** From MainActivity, a house's detail page (as 二手房's rows open it): its gallery, and a viewing booked through ApplyDialog. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HouseDetailBookingTest {
    private val standIn = P7StandIn()
    private lateinit var main: MainActivity

    @After
    fun stop() = standIn.stop()

    /** The activity's views and those of the dialogs shown over it. */
    private fun roots() = listOf(main.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun await(what: String, test: (View) -> Boolean): View {
        runCatching { standIn.awaitMain(15_000) { roots().any { find(it, test) != null } } }.onFailure {
            val shown = mutableListOf<String>()
            roots().forEach { r -> find(r) { if (it is TextView && it.isShown) shown += it.text.toString(); false } }
            throw AssertionError("no $what among $shown")
        }
        return roots().firstNotNullOf { find(it, test) }
    }

    private fun awaitText(text: String) = await("\"$text\"") { it is TextView && it.isShown && it.text.toString().trim() == text }

    /** Taps the view, or the nearest clickable view holding it (a list row, a tab). */
    private fun tap(view: View) {
        var v: View = view
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
    }

    private fun openDetail(houseId: String) {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250))
        SPUtils.getInstance("fsh_user_info").clear()
        SPUtils.getInstance().remove("is_show_hd_promise") // the promise before the first booking
        putAgreed(standIn.app, true)
        runBlocking { standIn.app.dataStore.edit { it[OnboardingFragment.key] = false; it[Intention1Fragment.key] = false } }
        standIn.login("13800000001")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the 启动页's countdown
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "app/update/check" }
        main.navController.popBackStack() // the update offer (a newer version is seeded)
        HouseDetailFragment.navigate(main.navController, houseId, "0")
    }

    @Test
    fun tappingAPhotoOpensTheGalleryWithTheHousesPhotos() {
        openDetail("h1002")
        val media = await("the photos") { it is Media && it.isShown }
        val page = { find(media) { it.parent is RecyclerView && it.isShown && it.left == 0 } }
        standIn.awaitMain { page() != null }
        tap(page()!!) // the first photo
        standIn.awaitMain { main.navController.currentDestination?.route?.contains("gallery") == true }
        awaitText("户型图(1)")
        val tabs = (roots().firstNotNullOf { find(it) { it is TabLayout && it.isShown } } as TabLayout)
        assertEquals(listOf("客厅(1)", "卧室(1)", "厨房(1)", "户型图(1)"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
    }

    @Test
    fun aViewingBookedOnTheDetailIsListedAsApplied() {
        openDetail("h1002")
        tap(awaitText("预约看房"))
        tap(awaitText("我承诺")) // the promise, shown once
        tap(await("the date row") { it.id == R.id.tv_date && it.isShown })
        awaitText("确定")
        // the picker's wheels: two days ahead at 10:30
        val pick = Calendar.getInstance().apply { add(Calendar.DATE, 2); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 30) }
        val wheels = mutableListOf<NumberPicker>()
        roots().forEach { r -> find(r) { if (it is NumberPicker) wheels += it; false } }
        val values = listOf(pick.get(Calendar.YEAR), pick.get(Calendar.MONTH) + 1, pick.get(Calendar.DAY_OF_MONTH), 10, 30, 0)
        wheels.zip(values).forEach { (wheel, value) -> wheel.value = value }
        shadowOf(wheels[4]).onValueChangeListener.onValueChange(wheels[4], 0, 30)
        tap(awaitText("确定"))
        awaitText("10时")
        tap(await("预约") { it.id == R.id.tv_booking && it.isShown })
        standIn.awaitMain { main.navController.currentDestination?.route?.contains("detail") == true && roots().size == 1 }
        main.navController.popBackStack()
        tap(awaitText("我的"))
        tap(awaitText("看房预约"))
        tap(awaitText("申请中"))
        awaitText(SimpleDateFormat("yyyy-MM-dd").format(pick.time))
    }
}
