/*
 * Builds a white, rounded, strokeless card that stacks a mask image at the top behind a QAView and
 * forwards that view's list and publish clicks, tagged with a community id, to the caller.
 * updateUI hands the questions to QAView and records the id that those click callbacks will
 * report.
 */
package com.obvitra.house.ui.community.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.google.android.material.card.MaterialCardView
import jetpack.aac.remote_data_source.bean.Question

class CDQaCardView(context: Context,
                           onQAListClick: (communityId: String) -> Unit,
                           onQAPublishClick: (communityId: String) -> Unit
                                         ) : MaterialCardView(context) {

    private val ivMask: ImageView = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_house_detail_tjfy_mask)
    }
    /**
     * These lambdas read communityId at click time, not when built, so they report whatever
     * updateUI stored last; a click before any updateUI reports the initial empty value.
     */
    private val qaView: QAView = QAView(context,
        onQAListClick = { onQAListClick.invoke(communityId) },
        onQAPublishClick = { onQAPublishClick.invoke(communityId) }
    )

    private var communityId: String = ""

    init {
        addView(ivMask, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        addView(qaView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))

        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
    }

    fun updateUI(list: List<Question>, communityId: String) {
        qaView.updateUI(list)
        this.communityId = communityId
    }

    fun showMoreArrow(isVisible: Boolean) {
        qaView.showMoreArrow(isVisible)
    }
}
