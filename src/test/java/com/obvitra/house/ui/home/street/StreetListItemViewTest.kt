/*
 * Tests StreetListItemView inside a real RecyclerView. A two-item adapter builds one row per
 * holder, each with a callback that records the position the row reports. The list is measured,
 * laid out and drawn onto an offscreen bitmap, and then the second row is clicked.
 * onBindViewHolder does nothing, so the reported position is not supplied by any bound data.
 */
package com.obvitra.house.ui.home.street

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Street rows in a list: drawn with their rate badge, and a tap reports the row's position. */
@RunWith(RobolectricTestRunner::class)
class StreetListItemViewTest {

    @Test
    fun twoRowsDrawAndATapOnTheSecondReportsPosition1() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val clicked = mutableListOf<Int>()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 2
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(StreetListItemView(parent.context) { clicked += it }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
        }
        activity.setContentView(list)
        // Measuring and laying out by hand attaches both rows at once, without waiting for a
        // frame, so childCount can be checked on the next line.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.childCount)
        // Drawing runs each row's own drawing code, including its badge, so a crash there fails
        // the test at this line.
        list.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
        list.getChildAt(1).performClick()
        assertEquals(listOf(1), clicked)
    }
}
