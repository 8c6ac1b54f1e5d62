/*
 * Drives MainActivity through a MainDriver to fill in and submit the rent form and the new-home
 * intention card, checking the picked values, the form's state and the routes reached.
 * ApiServer.log is redirected into an in-memory stream when the test instance is built and set
 * back to System.out after each test. This lets served() tell whether a POST path was answered
 * with 200 during that test. Views are located with await, which polls the driver's root for a
 * shown view passing a test and returns it.
 */
package com.obvitra.house.ui.publish

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.route.MainDriver
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailFragment
import com.obvitra.house.ui.house.firsthand.detail.component.FloatingView
import com.obvitra.house.util.FshMultipleChoiceView
import com.obvitra.stub.api.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * Forms whose picker shows a code set: 我要出租's 租赁类型 (3141, its options picker) and a new home's
 * 选房意向卡 (入住时间 3161, 个性化需求 3197, its chip grids); each choice is submitted to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FormPickersTest {
    private val driver = MainDriver()
    /**
     * Built with each test instance, so every test starts with an empty log. The PrintStream
     * flushes each println into the buffer that served() reads.
     */
    private val log = ByteArrayOutputStream().also { ApiServer.log = PrintStream(it, true) }

    @After
    fun stop() {
        driver.stop()
        // Restored so that later server output goes back to the console.
        ApiServer.log = System.out
    }

    /**
     * True if any logged line contains "POST path -> 200"; an earlier 200 for the same path in
     * this test also counts.
     */
    private fun served(path: String) = log.toString().lines().any { it.contains("POST $path -> 200") }

    private fun MainDriver.await(test: (View) -> Boolean): View {
        // Polls for up to 15 seconds, then searches again to return the view, so the result is a
        // shown view that passed test at the moment of return.
        standIn.awaitMain(15_000) { find(root) { it.isShown && test(it) } != null }
        return find(root) { it.isShown && test(it) }!!
    }

    @Test
    fun theRentFormSubmitsThePickedRentType(): Unit = with(driver) {
        start()
        main.navController.popBackStack() // the update offer (a newer version is seeded)
        HHomeFragment.navigate(main.navController) // as the H5 page's bridge opens it (AJSBridge)
        await { it.id == R.id.iv_rent }.performClick() // 我要出租
        await { it.id == R.id.tv_community_name }.performClick()
        (await { it.id == R.id.et_search } as EditText).setText("清河")
        // Climbs from the community's text up to the RecyclerView's direct child, the row view
        // that takes the click.
        awaitText("清河湾").let { var v = it; while (v.parent !is RecyclerView) v = v.parent as View; v }.performClick()
        // The community field is filled after the pick, so it is polled by id without requiring it
        // to be shown.
        standIn.awaitMain(15_000) { (find(root) { it.id == R.id.tv_community_name } as? TextView)?.text?.isNotEmpty() == true }
        (await { it.id == R.id.et_no } as EditText).setText("3-1-101")
        await { it.id == R.id.tv_type_value }.performClick()
        (await { it is NumberPicker } as NumberPicker).value = 1 // 合租
        awaitText("确定").performClick()
        assertEquals("合租", (await { it.id == R.id.tv_type_value } as TextView).text.toString())
        await { it.id == R.id.tv_submit }.performClick()
        // Submitting lands on the dialog route, and the log must then show the insert POST
        // answered with 200.
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "h_1228_dialog/{type}/{id}" }
        assert(served("/business/businessAssets/insert"))
    }

    /**
     * Shared start of the next two tests, following the same path as the first test up to the rent
     * button.
     */
    private fun MainDriver.openRentForm() {
        start()
        main.navController.popBackStack() // the update offer (a newer version is seeded)
        HHomeFragment.navigate(main.navController)
        await { it.id == R.id.iv_rent }.performClick() // 我要出租
    }

    @Test
    fun theRentFormKeepsTheTypedPhone(): Unit = with(driver) {
        openRentForm()
        (await { it.id == R.id.et_phone_num } as EditText).setText("13911112222")
        (await { it.id == R.id.et_no } as EditText).setText("3-1-101") // a state update after the phone
        // Running the queued main-looper work lets the state update from the second field finish
        // before the phone field is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("13911112222", (await { it.id == R.id.et_phone_num } as EditText).text.toString())
        // The form is taken as the host's last fragment; the cast fails if anything else is on
        // top.
        val form = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as HFormRentFragment
        assertEquals("13911112222", form.viewModel.uiState.value.ownerPhone) // what submit sends
    }

    @Test
    fun leavingAFilledRentFormAsksFirst(): Unit = with(driver) {
        openRentForm()
        (await { it.id == R.id.et_no } as EditText).setText("3-1-101")
        // The toolbar's navigation button is found as an ImageButton whose parent is the Toolbar.
        await { it is ImageButton && it.parent is Toolbar }.performClick() // the toolbar's back
        assertEquals("h_1228_dialog/{type}/{id}", main.navController.currentDestination?.route) // 内容还未完善，确认离开？
    }

    @Test
    fun theIntentionCardSubmitsTheChosenChips(): Unit = with(driver) {
        start()
        main.navController.popBackStack() // the update offer (a newer version is seeded)
        XinFangDetailFragment.navigate(main.navController, "1001")
        // The detail opens its H5 dialog once its page arrives; closed first, it can't open over the card.
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "XinFangH5Dialog/{id}" }
        // Pops the H5 dialog so that the floating button underneath can be reached.
        main.navController.popBackStack()
        (await { it is FloatingView } as ViewGroup).getChildAt(0).performClick() // its 意向卡 button
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "XinFangYiXiangFragment" }
        for (title in listOf("入住时间：", "个性化需求：")) {
            // Each title's parent holds its chip grid as child 1. The grid fills in only after its
            // options load, so its children are awaited before the first chip is clicked.
            val grid = ((awaitText(title).parent as ViewGroup).getChildAt(1) as FshMultipleChoiceView)
            standIn.awaitMain(15_000) { grid.childCount > 0 }
            grid.getChildAt(0).performClick()
        }
        awaitText("提交").performClick()
        // The latest toast's view is searched for the success text.
        standIn.awaitMain(15_000) { ShadowToast.getLatestToast()?.view?.let { v -> find(v) { it is TextView && it.text.toString() == "提交成功" } } != null }
        assert(served("/newHouse/newHousePurpose/insert"))
        // After a successful submit, the card returns to the detail route.
        assertEquals("FirstHandHouseDetailScreen/{id}", main.navController.currentDestination?.route)
    }
}
