/*
 * Drives the app from MainActivity to a house's detail page. It checks the photo gallery, the
 * nearby-places section, both map cards on their own, and a booked viewing that later shows under
 * 我的 → 看房预约 → 申请中. Every lookup goes through roots(), which joins the activity's decor view with
 * those of the dialogs now showing, so await and awaitText also find views inside dialogs.
 * openDetail clears the saved user info and the promise flag before starting, so each test begins
 * from the same state and the promise shows on the first booking.
 */
package com.obvitra.house.ui.house.detail

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.MapView
import com.google.android.material.tabs.TabLayout
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.R
import com.obvitra.house.route.MainDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar

/** From MainActivity, a house's detail page (as 二手房's rows open it): its gallery, its 周边配套 places (and the map card's), and a viewing booked through ApplyDialog. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HouseDetailBookingTest {
    private val driver = MainDriver()
    /**
     * These are getters, so each read returns the driver's current values rather than ones
     * captured when the test class was built.
     */
    private val standIn get() = driver.standIn
    private val main get() = driver.main

    @After
    fun stop() = driver.stop()

    /** The activity's views and those of the dialogs shown over it. */
    private fun roots() = listOf(main.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    private fun await(what: String, test: (View) -> Boolean): View {
        // Polls for up to 15 seconds until some root holds a matching view. On timeout it throws
        // an AssertionError that lists every shown text across all roots, which tells which screen
        // was reached instead.
        runCatching { standIn.awaitMain(15_000) { roots().any { driver.find(it, test) != null } } }.onFailure {
            val shown = mutableListOf<String>()
            roots().forEach { r -> driver.find(r) { if (it is TextView && it.isShown) shown += it.text.toString(); false } }
            throw AssertionError("no $what among $shown")
        }
        // firstNotNullOf searches the roots in list order, so a match in the activity is taken
        // before one in a dialog.
        return roots().firstNotNullOf { driver.find(it, test) }
    }

    /**
     * The trimmed text must equal the label exactly, so surrounding spaces are ignored but a
     * longer label that merely contains it does not match.
     */
    private fun awaitText(text: String) = await("\"$text\"") { it is TextView && it.isShown && it.text.toString().trim() == text }

    private fun openDetail(houseId: String) {
        SPUtils.getInstance("fsh_user_info").clear()
        SPUtils.getInstance().remove("is_show_hd_promise") // the promise before the first booking
        driver.start()
        // Popping the offer first leaves the home destination on top before the detail page is
        // pushed over it.
        main.navController.popBackStack() // the update offer (a newer version is seeded)
        HouseDetailFragment.navigate(main.navController, houseId, "0")
    }

    @Test
    fun tappingAPhotoOpensTheGalleryWithTheHousesPhotos() {
        openDetail("h1002")
        val media = await("the photos") { it is Media && it.isShown }
        // The first photo is taken as the shown child of a RecyclerView inside Media whose left
        // edge is at 0. It is a lambda so that the view is looked up again after the wait.
        val page = { driver.find(media) { it.parent is RecyclerView && it.isShown && it.left == 0 } }
        standIn.awaitMain { page() != null }
        driver.tap(page()!!) // the first photo
        standIn.awaitMain { main.navController.currentDestination?.route?.contains("gallery") == true }
        awaitText("户型图(1)")
        val tabs = (roots().firstNotNullOf { driver.find(it) { it is TabLayout && it.isShown } } as TabLayout)
        // The tab labels are compared in order, each with its photo count in brackets.
        assertEquals(listOf("客厅(1)", "卧室(1)", "厨房(1)", "户型图(1)"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
    }

    @Test
    fun theNearbySectionListsThePlacesFound() {
        openDetail("h1002")
        await("周边配套") { it is ZhouBianPeiTao && it.isShown }
        // The row is matched by the simple name of its class, so renaming that class would break
        // this lookup.
        await("a place found near the community") { it.javaClass.simpleName == "ZBPTItemView" } // a row of its POI list
    }

    @Test
    fun theMapCardListsThePlacesFoundNearTheCommunity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The callbacks do nothing, so only the card's own search and list are exercised, outside
        // MainActivity.
        val card = HDMapCardView(activity, { _, _, _ -> }, {})
        activity.setContentView(card)
        card.updateUI(39.9170, 116.4180, "清河湾", listOf("地铁\$公交" to "交通"), 0)
        shadowOf(Looper.getMainLooper()).idle() // the nearby search's answer
        assertNotNull("no place listed", driver.find(card) { it.javaClass.simpleName == "ZBPTItemView" })
    }

    @Test
    fun theMapCardsKeepTheirMarkerWhenDetachedAndReattached() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Runs the same steps on both card types. Each pair holds the view and a reference to its
        // updateUI; the two references share a signature, so one loop serves both.
        for ((card, update) in listOf(HDMapCardView(activity, { _, _, _ -> }, {}).let { it to it::updateUI }, ZhouBianPeiTao(activity, { _, _, _ -> }, {}).let { it to it::updateUI })) {
            activity.setContentView(card)
            update(39.9170, 116.4180, "清河湾", emptyList(), -1)
            (card.parent as ViewGroup).run { removeView(card); addView(card) } // scrolled out and back
            val map = (driver.find(card) { it is MapView } as MapView).map
            // Exactly one marker must remain within the map's current visible bounds after the
            // card is removed and added back.
            assertEquals("markers on ${card.javaClass.simpleName}'s map", 1, map.getMarkersInBounds(map.mapStatus.bound).size)
        }
    }

    @Test
    fun aViewingBookedOnTheDetailIsListedAsApplied() {
        openDetail("h1002")
        driver.tap(awaitText("预约看房"))
        driver.tap(awaitText("我承诺")) // the promise, shown once
        driver.tap(await("the date row") { it.id == R.id.tv_date && it.isShown })
        awaitText("确定")
        // the picker's wheels: two days ahead at 10:30
        val pick = Calendar.getInstance().apply { add(Calendar.DATE, 2); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 30) }
        val wheels = mutableListOf<NumberPicker>()
        roots().forEach { r -> driver.find(r) { if (it is NumberPicker) wheels += it; false } }
        // Values pair with the wheels in the order they were found: year, month, day, hour,
        // minute, then 0. Calendar months count from 0, hence the +1; a pick on 5 March gives 3.
        // zip stops at the shorter list, so any further wheel is left untouched.
        val values = listOf(pick.get(Calendar.YEAR), pick.get(Calendar.MONTH) + 1, pick.get(Calendar.DAY_OF_MONTH), 10, 30, 0)
        wheels.zip(values).forEach { (wheel, value) -> wheel.value = value }
        // Setting NumberPicker.value from code does not notify its listener, so the minute wheel's
        // listener (index 4, per the values above) is called directly with the move from 0 to 30.
        shadowOf(wheels[4]).onValueChangeListener.onValueChange(wheels[4], 0, 30)
        driver.tap(awaitText("确定"))
        // "10时" appearing after 确定 shows that the picked hour reached the booking form.
        awaitText("10时")
        driver.tap(await("预约") { it.id == R.id.tv_booking && it.isShown })
        // The booking counts as done once the detail page is current again and no dialog is left,
        // which is why roots() must hold only the activity's view.
        standIn.awaitMain { main.navController.currentDestination?.route?.contains("detail") == true && roots().size == 1 }
        main.navController.popBackStack()
        driver.tap(awaitText("我的"))
        driver.tap(awaitText("看房预约"))
        driver.tap(awaitText("申请中"))
        // The applied booking is found by its picked day in yyyy-MM-dd form.
        awaitText(SimpleDateFormat("yyyy-MM-dd").format(pick.time))
    }
}
