/*
 * Builds the three-column district picker: a fixed header column, a scrolling district list and a
 * scrolling street list side by side. Both lists get the caller's onStreetClick, so a tap in
 * either column reports a district id and a street set upward. Callers push data through updateUI,
 * which refreshes the district column first and then the street column.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.obvitra.house.ui.filter.AreaItemView

internal class DistrictLayout(
    context: Context,
    onStreetClick: (String, Set<String>) -> Unit
) : LinearLayout(context) {

    /**
     * Header cell for the first column; this class sets it up once here and never touches it
     * again.
     */
    private val tvArea = AreaItemView(context).apply {
        this.updateUI("区域", true)
        this.setSelected(true)
    }

    private val space = LinearLayout(context).apply {
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundColor(Color.parseColor("#FFEDEFF2"))
    }

    private val districtListView = DistrictListView(context, onStreetClick)

    private val streetListView = StreetListView(context, onStreetClick)

    private val districtScrollView = NestedScrollView(context)

    private val streetScrollView = NestedScrollView(context)

    init {
        space.addView(tvArea, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        districtScrollView.addView(districtListView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        streetScrollView.addView(streetListView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        // Width 0 with weights 73:115:187 splits the row's width in proportion, e.g. a 375px row
        // gives columns of 73, 115 and 187px.
        addView(space, LinearLayout.LayoutParams(0, WRAP_CONTENT, 73f))
        addView(districtScrollView, LinearLayout.LayoutParams(0, WRAP_CONTENT, 115f))
        addView(streetScrollView, LinearLayout.LayoutParams(0, WRAP_CONTENT, 187f))

        orientation = LinearLayout.HORIZONTAL
    }

    fun updateUI(
        districtList: List<Pair<String, String>>,
        setId: String,
        streetList: List<Pair<String, String>>,
        selectedSet: Set<String>
    ) {
        districtListView.updateUI(districtList, setId)
        updateUI(setId, streetList, selectedSet)
    }

    /**
     * Street-only refresh, used by the full overload after the district column is redrawn.
     */
    fun updateUI(setId: String, streetList: List<Pair<String, String>>, selectedSet: Set<String>) {
        streetListView.updateUI(setId, streetList, selectedSet)
        // A GONE child drops out of LinearLayout weight sharing, so with no streets the first two
        // columns split the whole width 73:115.
        streetScrollView.visibility = if (streetList.isEmpty()) View.GONE else View.VISIBLE
    }
}
