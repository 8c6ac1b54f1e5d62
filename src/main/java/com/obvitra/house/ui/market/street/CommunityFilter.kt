/*
 * Builds a search field in code: an icon and a single-line text input sit side by side in a
 * horizontal layout on a rounded background. A text watcher reports the whole current text after
 * each edit. The caller's callback is the only output, and the view keeps no keyword of its own.
 */
package com.obvitra.house.ui.market.street

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

/**
 * The keyword box in the title row of the community price card: a search icon and a one-line
 * input on a rounded grey field; every change of the text is passed to onKeywordChange.
 */
class CommunityFilter(
    context: Context,
    onKeywordChange: (String) -> Unit
) : LinearLayout(context) {

    init {
        // The icon is set as the background, so it is stretched to the 12dp square given when it
        // is added.
        val icon = ImageView(context).apply {
            setBackgroundResource(R.drawable.ic_search_zz)
        }
        val input = TextInputEditText(context).apply {
            textSize = 12F
            setTextColor(Color.parseColor("#FF111C34"))
            setHintTextColor(Color.parseColor("#FF858C9C"))
            hint = "请输入小区名称"
            setSingleLine()
            includeFontPadding = false
            background = ColorDrawable(Color.TRANSPARENT)
            setPadding(dpToPxInt(4F), 0, dpToPxInt(8F), 0)
            // Only afterTextChanged reports, and it sends the full text rather than the changed
            // span; clearing the field sends an empty string, and a null Editable is also sent as
            // empty.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    onKeywordChange(s?.toString() ?: "")
                }
            })
        }
        addView(icon, LayoutParams(dpToPxInt(12F), dpToPxInt(12F)).apply {
            leftMargin = dpToPxInt(8F)
        })
        // Zero width with weight 1 lets the input take all the width left after the icon and its
        // 8dp margin.
        addView(input, LayoutParams(0, LayoutParams.MATCH_PARENT, 1F))
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#FFF3F4F5"))
            cornerRadius = dpToPx(15F)
        }
    }
}
