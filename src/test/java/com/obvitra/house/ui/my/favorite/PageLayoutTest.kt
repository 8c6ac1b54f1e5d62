/*
 * Checks, under Robolectric, that two PageLayouts built on one FavoriteAdapter reflect the
 * adapter's data only while attached. Each call to show attaches a layout as the activity's
 * content, submits a page of houses and runs the main looper. Once the other layout takes over,
 * the detached one keeps its last state, and attaching it again makes it follow the adapter once
 * more.
 */
package com.obvitra.house.ui.my.favorite

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.paging.PagingData
import jetpack.aac.remote_data_source.bean.House
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A favourites page's layout over the adapter its fragment keeps across views. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageLayoutTest {

    @Test
    fun aGoneViewNoLongerFollowsTheAdapterAndAReattachedOneDoes() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val adapter = FavoriteAdapter({ true }, {})
        val (first, second) = List(2) { PageLayout(activity, adapter) }
        // Child index 1 is read as the empty-state view: it is VISIBLE when the adapter had no
        // houses the last time the layout followed it, and GONE after a page with one house.
        fun empty(page: PageLayout) = page.getChildAt(1).visibility
        fun show(page: PageLayout, houses: List<House>) {
            activity.setContentView(page) // the view shown before is detached
            adapter.submitData(activity.lifecycle, PagingData.from(houses))
            shadowOf(Looper.getMainLooper()).idle()
        }
        show(first, emptyList())
        show(second, listOf(House(houseId = "1")))
        assertEquals(View.GONE, empty(second))
        assertEquals("the gone view was updated", View.VISIBLE, empty(first))
        show(first, emptyList())
        assertEquals("the view attached again follows the adapter", View.VISIBLE, empty(first))
    }
}
