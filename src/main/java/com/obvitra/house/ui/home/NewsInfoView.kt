/*
 * Lays out a news entry's text as a vertical column: a title of up to two lines, then, 10dp below,
 * a row with the time on the left and the view count with its icon on the right. updateUI only
 * replaces the three texts, and null values show as empty.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class NewsInfoView(context: Context) : LinearLayout(context) {

    private val tvTitle = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 13f // 13sp
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#111C34"))
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        // Adds 2dp of extra space between the title's lines while keeping the normal line-height
        // multiplier.
        setLineSpacing(dpToPx(2f), 1f)
    }

    private val tvTime = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 11f // 11sp
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#858C9C"))
    }

    private val tvViewNum = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 13f // 13sp
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#858C9C"))

        val likeIcon = ContextCompat.getDrawable(context, R.drawable.ic_home_news_like)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        setCompoundDrawables(likeIcon, null, null, null)
        compoundDrawablePadding = dpToPxInt(2f)

        gravity = Gravity.CENTER_VERTICAL
    }

    init {
        addView(tvTitle, LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        // 时间 + 浏览数量
        addView(LinearLayout(context).apply {
            addView(tvTime, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            // The weighted Space absorbs the spare width, pushing tvViewNum to the row's right
            // edge.
            addView(Space(context), LayoutParams(0, 0, 1f))
            addView(tvViewNum, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))

            gravity = Gravity.CENTER_VERTICAL
        }, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            // Inside this apply the receiver is the LayoutParams, not a view, so the outer view is
            // named to reach dpToPxInt.
            topMargin = this@NewsInfoView.dpToPxInt(10f)
        })

        orientation = VERTICAL
    }

    fun updateUI(title: String?, time: String?, viewNum: String?) {
        tvTitle.text = title
        tvTime.text = time
        tvViewNum.text = viewNum
    }

}
