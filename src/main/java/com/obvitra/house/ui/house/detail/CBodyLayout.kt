/*
 * Shows a 100×75 dp cover on the left and a column of key/value rows on the right. Each updateUI
 * reloads the cover and rebuilds every row from the list it is given. The property-company value
 * becomes a link that passes propertyId to onPropertyClick.
 */
package com.obvitra.house.ui.house.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obvitra.house.util.dpToPxInt

/**
 * 小区信息 body: the community cover beside its key/value rows (average price, building type,
 * houses on sale, property company). The property company is a link to the property's page when
 * the community names one.
 */
@SuppressLint("ViewConstructor")
internal class CBodyLayout(context: Context, private val onPropertyClick: (String) -> Unit) : LinearLayout(context) {
    /**
     * One drawable serves as both the loading placeholder and the error image, so a failing cover
     * still leaves a grey box.
     */
    private val placeholder = GradientDrawable().apply { setColor(Color.parseColor("#F0F0F0")) }
    private val ivCover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val rows = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        addView(ivCover, LayoutParams(dpToPxInt(100f), dpToPxInt(75f)))
        // Width 0 with weight 1 gives the rows all the width left after the cover and its 12 dp
        // gap.
        addView(rows, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { leftMargin = dpToPxInt(12f) })
        orientation = HORIZONTAL
    }

    fun updateUI(list: List<Pair<String, String>>, propertyId: String, cover: String) {
        // CenterCrop runs before RoundedCorners, so the 4 dp corners are cut on the cropped
        // picture rather than on the source image.
        Glide.with(ivCover)
            .load(cover)
            .placeholder(placeholder)
            .error(placeholder)
            .transform(CenterCrop(), RoundedCorners(dpToPxInt(4f)))
            .into(ivCover)
        // Rows are rebuilt from scratch on each call, so a shorter list leaves no stale rows
        // behind.
        rows.removeAllViews()
        list.forEachIndexed { index, (key, value) ->
            val row = LinearLayout(context).apply { orientation = HORIZONTAL }
            row.addView(HDKeyTextView(context).apply { text = key })
            // For example, ("物业公司", "暂无") with propertyId "8" stays plain text, and so does any
            // value when propertyId is blank; only a named company with an id becomes a link.
            val linked = key.startsWith("物业公司") && propertyId.isNotBlank() && value != "暂无"
            val tvValue = if (linked) HDLinkTextView(context) { onPropertyClick(propertyId) } else HDValueTextView(context)
            tvValue.text = value
            tvValue.maxLines = 1
            row.addView(tvValue, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { leftMargin = dpToPxInt(4f) })
            rows.addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                // The first row sits flush with the cover's top, and each later row gets a 6 dp
                // gap.
                if (index > 0) topMargin = dpToPxInt(6f)
            })
        }
    }
}
