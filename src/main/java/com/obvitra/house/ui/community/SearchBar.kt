/*
 * Builds a white horizontal search header entirely in code, with no layout resource. It holds a
 * back button, a rounded grey search field and a "find" entry, and each forwards its click to the
 * matching lambda passed to the constructor. All child views are created and added in the init
 * block, with sizes converted from dp through the dpToPx helpers. The back area is a fixed square,
 * the search field takes all remaining width, and the find entry wraps its content.
 */
package com.obvitra.house.ui.community

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.util.SearchUtil
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class SearchBar constructor(
    context: Context,
    onPopBack: () -> Unit,
    onSearchClick: () -> Unit,
    onFindClick: () -> Unit
)  : LinearLayout(context) {

    init {
        val ivBack = ImageView(context)
        ivBack.setBackgroundResource(R.drawable.ic_hd_b_arrow)
        val back = FrameLayout(context)
        // -2 is WRAP_CONTENT, so the arrow keeps its drawable size and sits centred inside the
        // 44dp back square set up below.
        back.addView(ivBack, FrameLayout.LayoutParams(-2,-2, Gravity.CENTER))
        back.setOnClickListener {
            onPopBack()
        }

        val ivSearch = ImageView(context)
        ivSearch.setBackgroundResource(R.drawable.ic_search_zz)

        val tvSearch = MaterialTextView(context)
        tvSearch.includeFontPadding = false
        tvSearch.textSize = 14F
        tvSearch.setTextColor(Color.parseColor("#FF515A6B"))
        tvSearch.text = "只收固定服务费，买房就找反手猴"
        // The text shown is the one from SearchUtil.getHint(), because it is assigned last.
        tvSearch.text = SearchUtil.getHint()
        val search = LinearLayout(context)
        search.addView(ivSearch, LinearLayout.LayoutParams(search.dpToPxInt(14F), search.dpToPxInt(14F)))
        // Zero width with weight 1 lets the label fill the field beside the 14dp icon.
        val llp = LinearLayout.LayoutParams(0, -2,1F)
        llp.leftMargin = search.dpToPxInt(4F)
        search.addView(tvSearch,llp)
        val padding = search.dpToPxInt(12F)
        search.setPadding(padding,padding,padding,padding)
        search.gravity = Gravity.CENTER_VERTICAL
        val backgroundDrawable = GradientDrawable()
        // The rounded grey shape is built in code and set as the field's background.
        backgroundDrawable.cornerRadius = search.dpToPx(6F)
        backgroundDrawable.setColor(Color.parseColor("#FFF3F4F5"))
        search.background = backgroundDrawable
        search.setOnClickListener {
            onSearchClick()
        }


        val ivFind = ImageView(context)
        ivFind.setBackgroundResource(R.drawable.ic_commu_find_sq)


        val tvFind = MaterialTextView(context)
        tvFind.includeFontPadding = false
        tvFind.textSize = 10F
        tvFind.setTextColor(Color.parseColor("#FF111C34"))
        tvFind.text = "找商圈"
        val find = LinearLayout(context)
        find.addView(ivFind,LinearLayout.LayoutParams(find.dpToPxInt(16F),find.dpToPxInt(16F)))
        find.addView(tvFind,LinearLayout.LayoutParams(-2,-2))
        find.orientation = VERTICAL
        find.gravity = Gravity.CENTER_HORIZONTAL
        find.setOnClickListener {
            onFindClick()
        }

        // The find entry is added but hidden, so it takes no space and cannot receive clicks while
        // GONE.
        find.visibility = GONE
        // The back area is a 44dp square, which gives a larger touch target than the arrow icon
        // alone.
        val lpBack = LinearLayout.LayoutParams(dpToPxInt(44F),dpToPxInt(44F))
        lpBack.leftMargin = dpToPxInt(4F)
        addView(back,lpBack)
        // Zero width with weight 1 lets the search field take whatever width the back and find
        // views leave.
        addView(search,LinearLayout.LayoutParams(0,-2,1F))
        val lpFind = LinearLayout.LayoutParams(-2,-2)
        lpFind.leftMargin = dpToPxInt(8F)
        lpFind.rightMargin = dpToPxInt(16F)
        addView(find,lpFind)

        setBackgroundColor(Color.WHITE)
        gravity = Gravity.CENTER_VERTICAL

    }
}
