package com.obvitra.house.ui.square

import android.widget.ListView
import android.widget.TextView
import com.obvitra.house.route.MainDriver
import com.obvitra.house.ui.square.detail.SquareDetailFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** From MainActivity, another's post reported: 更多 → 举报 → a reason → 立即举报, and back on the post. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SquareReportTest {
    private val driver = MainDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aPostIsReportedForTheReasonPicked(): Unit = with(driver) {
        start()
        main.navController.popBackStack() // the update offer (a newer version is seeded)
        home()
        SquareDetailFragment.navigate(main.navController, "p202", "1") // as the square's rows open a post
        awaitText("枫林苑附近的学校和医院配套整理了一下，欢迎补充。")
        tap(find(root) { it.contentDescription == "更多" && it.isShown }!!)
        val pop = shadowOf(standIn.app).latestPopupWindow.contentView
        awaitText("举报") { pop }
        (find(pop) { it is ListView } as ListView).run { performItemClick(getChildAt(0), 0, 0) }
        tap(awaitText("虚假信息"))
        tap(awaitText("立即举报"))
        standIn.awaitMain { ShadowToast.getLatestToast()?.view?.let { v -> find(v) { it is TextView && it.text.toString() == "举报成功" } } != null }
        standIn.awaitMain { route() == "square/detail/{type}/{id}" }
    }
}
