package com.obvitra.house.ui.my.house

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.app.MainActivity
import com.obvitra.house.app.putAgreed
import com.obvitra.house.dataStore
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.app.onboarding.OnboardingFragment
import com.obvitra.house.ui.my.house.edit.HouseEditImageCategoryFragment
import com.obvitra.house.route.MainDriver
import com.obvitra.house.ui.my.house.publish.Step1Fragment
import com.obvitra.house.ui.my.house.publish.Step2Model
import com.obvitra.house.ui.my.house.publish.Step3Fragment
import jetpack.aac.remote_data_source.bean.House
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * 我的房源 (user/house/list) from MainActivity: u1's house on sale shows its 资料完善度, the one whose review failed shows
 * 编辑; its steps 1-3 show the stored values, store the new price and send it to sale; back on the list the row shows the
 * new price and opens 完善资料.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyHouseEditTest {
    /**
     * One driver per test instance; standIn is taken from it so the first test can seed data and
     * log in without calling start().
     */
    private val driver = MainDriver()
    private val standIn = driver.standIn

    @After
    fun stop() = driver.stop()

    @Test
    fun editingARejectedHouseStoresThePriceAndTheListShowsIt() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250))
        putAgreed(standIn.app, true)
        // Both first-run flags are written as false before the activity is built, so MainActivity
        // reads them already cleared when it starts.
        runBlocking { standIn.app.dataStore.edit { it[OnboardingFragment.key] = false; it[Intention1Fragment.key] = false } }
        standIn.login("13800000001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Five seconds of looper time let the startup's delayed work run before the route is
        // polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "app/update/check" }
        // Pops the update-check destination so the navigations below start from the page under it.
        main.navController.popBackStack()
        val host = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // The last fragment that isn't a DialogFragment is taken as the shown page, so an open
        // dialog doesn't hide it.
        fun page() = host.fragments.last { it !is DialogFragment }
        fun <T : android.view.View> view(id: Int) = page().view?.findViewById<T>(id)
        // Rows are matched by the House stored in each row view's tag, not by position, so row
        // order doesn't matter. The result is null until the list page is shown and that row is
        // laid out.
        fun row(id: String) = (page() as? MyHouseFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { (it.tag as? House)?.houseId == id } }

        MyHouseFragment.navigate(main.navController, "110000")
        // Waiting for h1016's edit button also waits for the list to load.
        standIn.awaitMain(15_000) { row("h1016")?.findViewById<TextView>(R.id.tv_edit)?.isShown == true }
        assertEquals(false, row("h1001")!!.findViewById<TextView>(R.id.tv_edit).isShown) // on sale: no 编辑
        assertEquals("资料完善度：33%", row("h1001")!!.findViewById<TextView>(R.id.tv_percent).text.toString()) // of 完善资料: the other information
        row("h1016")!!.findViewById<TextView>(R.id.tv_edit).performClick()
        // Step 1 counts as shown once the price field holds the stored 560.
        standIn.awaitMain(15_000) { view<EditText>(R.id.et_price)?.text?.toString() == "560" }
        assertEquals("南向两居，采光好", view<EditText>(R.id.et_describe)!!.text.toString())
        view<EditText>(R.id.et_price)!!.setText("600")
        view<TextView>(R.id.tv_next_step)!!.performClick()
        // step 2: the stored permit pages fill the required slots
        standIn.awaitMain(15_000) { view<RecyclerView>(R.id.rv_permit)?.getChildAt(0)?.let { (it.tag as? Step2Model)?.houseAssets } != null }
        view<TextView>(R.id.tv_next_step)!!.performClick()
        standIn.awaitMain(15_000) { page() is Step3Fragment }
        // steps 1-2 have left the back stack: back is the list
        assertEquals("user/house/list?city_id={city_id}", main.navController.previousBackStackEntry?.destination?.route)
        main.onBackPressedDispatcher.onBackPressed()
        standIn.awaitMain(15_000) { row("h1016")?.findViewById<TextView>(R.id.tv_price)?.text?.toString() == "600万" }
        row("h1016")!!.findViewById<TextView>(R.id.tv_perfect).performClick() // submitted: on sale, 完善资料 opens the pictures
        standIn.awaitMain(15_000) { page() is HouseEditImageCategoryFragment }
    }

    @Test
    fun aFailedHouseLoadKeepsThePickedCommunityForTheNextStep(): Unit = with(driver) {
        start()
        main.navController.popBackStack()
        // Searches the whole tree from the driver's root. Only shown views match, so a hidden
        // page's view with the same id is skipped.
        fun view(id: Int) = find(root) { it.id == id && it.isShown }
        Step1Fragment.navigate(main.navController, "110000", "h9999") // no such house: each load fails
        standIn.awaitMain(15_000) { view(R.id.et_price) != null }
        (view(R.id.et_price) as EditText).setText("600")
        view(R.id.tv_community_name)!!.performClick()
        standIn.awaitMain(15_000) { view(R.id.et_search) != null }
        (view(R.id.et_search) as EditText).setText("清河")
        // Climbs from the matching text up to the RecyclerView's direct child, the row view that
        // takes the click.
        awaitText("清河湾").let { var v = it; while (v.parent !is RecyclerView) v = v.parent as View; v }.performClick()
        awaitText("清河湾") { view(R.id.tv_community_name) }
        val t = System.currentTimeMillis()
        standIn.awaitMain { System.currentTimeMillis() - t > 2_000 } // the reload on return fails too
        view(R.id.tv_next_step)!!.performClick() // threw on the nulled community name
        // The click must not throw, and afterwards the current route is checked to be
        // user/house/publish/1.
        assertEquals("user/house/publish/1", route())
    }

    @Test
    fun aCommunityPickedForAStoredHouseStaysAfterTheReturn(): Unit = with(driver) {
        start()
        main.navController.popBackStack()
        fun view(id: Int) = find(root) { it.id == id && it.isShown }
        Step1Fragment.navigate(main.navController, "110000", "h1002") // stored in another community
        // The picker is opened only after h1002's stored community name has loaded, so that first
        // load has already landed before the pick.
        standIn.awaitMain(15_000) { (view(R.id.tv_community_name) as? TextView)?.length() ?: 0 > 0 }
        view(R.id.tv_community_name)!!.performClick()
        standIn.awaitMain(15_000) { view(R.id.et_search) != null }
        (view(R.id.et_search) as EditText).setText("清河")
        awaitText("清河湾").let { var v = it; while (v.parent !is RecyclerView) v = v.parent as View; v }.performClick()
        val t = System.currentTimeMillis()
        standIn.awaitMain { System.currentTimeMillis() - t > 2_000 } // a reload on return would land by now
        // The picked name must still be shown after a reload on return has had time to land.
        assertEquals("清河湾", (view(R.id.tv_community_name) as TextView).text.toString())
    }
}
