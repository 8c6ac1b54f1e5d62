/*
 * Shows a round avatar next to a column that holds a name above a position badge. updateUI loads
 * the avatar through Glide, sets the name, and picks the badge from a list of drawables built once
 * for each view.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class QAAnswerAvatarLayout(context: Context) : LinearLayout(context) {

    /**
     * roundPercent = 1f clips the view to a circle, and the background color shows while no image
     * is loaded.
     */
    private val ivAvatar = ImageFilterView(context).apply {
        roundPercent = 1f
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
    }
    private val tvName = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 12f
        setTextColor(Color.parseColor("#FF111C34"))
    }
    private val ivPosition = ImageView(context)
    /**
     * tvName and ivPosition are used while this property is initialized, so they must be declared
     * above rightLayout; a property declared below would still be null at this point.
     */
    private val rightLayout = LinearLayout(context).apply layout@{
        addView(tvName, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(ivPosition, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(this@layout, 4f)
            gravity = Gravity.BOTTOM
        })
        orientation = VERTICAL
    }

    init {
        addView(ivAvatar, LayoutParams(dpToPxInt(this, 34f), dpToPxInt(this, 34f)))
        addView(rightLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            leftMargin = dpToPxInt(this@QAAnswerAvatarLayout, 6f)
        })
    }

    /**
     * Declared after init but still ready before any updateUI call, since property initializers
     * and init blocks run in source order during construction. Each drawable gets bounds set to
     * its intrinsic size, and a resource that fails to load becomes a null entry.
     */
    private val positionList = listOf(
            R.drawable.ic_qa_position_0,
            R.drawable.ic_qa_position_1,
            R.drawable.ic_qa_position_2,
            R.drawable.ic_qa_position_3,
            R.drawable.ic_qa_position_4,
    ).map { resId -> ContextCompat.getDrawable(context, resId)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) } }

    fun updateUI(avatar: String?, name: String?, position: Int) {
        Glide.with(ivAvatar)
                .load(avatar)
                .circleCrop()
                .into(ivAvatar)
        tvName.text = name
        // getOrNull returns null for any index outside 0..4, such as 5 or -1, which clears the
        // badge instead of throwing.
        ivPosition.setImageDrawable(positionList.getOrNull(position))
    }
}
