/*
 * Drives MainActivity through MainDriver to report another user's post, p202, then checks the
 * toast, the route it lands on and the report form's picture grid. reportWithAReason is the shared
 * start: it opens the post, picks 举报 from the popup's list and then a reason, leaving the form on
 * screen. Each test then either submits or picks pictures. Picker results are fed back with
 * Robolectric's receiveResult, in the Matisse extras the app reads.
 */
package com.obvitra.house.ui.square

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.route.MainDriver
import com.obvitra.house.ui.square.detail.SquareDetailFragment
import com.zhihu.matisse.Matisse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** From MainActivity, another's post reported: 更多 → 举报 → a reason → 立即举报, and back on the post. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SquareReportTest {
    private val driver = MainDriver()

    @After
    fun stop() = driver.stop()

    /** Another's post (p202) opened, 更多 → 举报, and the reason 虚假信息 picked. */
    private fun MainDriver.reportWithAReason() {
        start()
        main.navController.popBackStack() // the update offer (a newer version is seeded)
        home()
        SquareDetailFragment.navigate(main.navController, "p202", "1") // as the square's rows open a post
        awaitText("枫林苑附近的学校和医院配套整理了一下，欢迎补充。")
        // Only a shown 更多 is tapped; a hidden view with the same description would otherwise match
        // first.
        tap(find(root) { it.contentDescription == "更多" && it.isShown }!!)
        // The menu is a PopupWindow outside the activity's view tree, so its content view is
        // searched on its own rather than under root.
        val pop = shadowOf(standIn.app).latestPopupWindow.contentView
        awaitText("举报") { pop }
        (find(pop) { it is ListView } as ListView).run { performItemClick(getChildAt(0), 0, 0) }
        tap(awaitText("虚假信息"))
    }

    @Test
    fun aPostIsReportedForTheReasonPicked(): Unit = with(driver) {
        reportWithAReason()
        tap(awaitText("立即举报"))
        // Searches the latest toast's own view for the text 举报成功, repeating until such a toast has
        // shown.
        standIn.awaitMain { ShadowToast.getLatestToast()?.view?.let { v -> find(v) { it is TextView && it.text.toString() == "举报成功" } } != null }
        // After the report, navigation must end back on the post's detail route pattern.
        standIn.awaitMain { route() == "square/detail/{type}/{id}" }
    }

    /** 举报 with pictures: an image picked again (tapping a picked one reopens the picker) leaves the grid at four images. */
    @Test
    fun aPicturePickedAgainKeepsTheFirstFour(): Unit = with(driver) {
        reportWithAReason()
        // A lambda rather than a value, so the grid is looked up afresh at each use instead of
        // being held from the first lookup.
        val grid = { find(root) { it.id == R.id.recycler_view && it.isShown } as RecyclerView }
        fun pick(vararg ids: Int) {
            // Takes the picker activity the last tap started and answers it with the given ids,
            // both as media URIs and as file paths.
            val picker = shadowOf(main).nextStartedActivityForResult
            val uris = ids.map { Uri.parse("content://media/external/images/media/$it") }
            shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent()
                .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, ArrayList(uris))
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, ArrayList(ids.map { "/storage/emulated/0/DCIM/$it.jpg" })))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // laid out and bound
        }
        tap(awaitText("添加"))
        pick(1, 2, 3)
        tap(grid().getChildAt(0))
        // Three images, then 4 plus a repeat of 1: the grid must hold four items, so the repeated
        // 1 adds no second copy, and every shown cell keeps its close button.
        pick(4, 1)
        assertEquals(4, grid().adapter!!.itemCount)
        assertEquals(4, (0 until grid().childCount).count { grid().getChildAt(it).findViewById<View>(R.id.iv_close).isShown })
    }
}
