/*
 * Builds a cell for the horizontal community list: a RelativeLayout holding one image item view,
 * sized to a share of the screen width with a trailing gap, whose bind passes the community's
 * image URL down.
 */
package com.obvitra.house.ui.home

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.Community

internal class VHXiaoQuBangDan(parent: ViewGroup) : RecyclerView.ViewHolder(
    RelativeLayout(parent.context)
) {

    private val xiaoQuBangDanItemView: XiaoQuBangDanItemView

    init {
        val context = itemView.context
        xiaoQuBangDanItemView = XiaoQuBangDanItemView(context)
        val relativeLayout = itemView as RelativeLayout
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        relativeLayout.addView(xiaoQuBangDanItemView, layoutParams)

        val displayMetrics = itemView.resources.displayMetrics
        // Scales a 132-wide slot on a 375-wide screen: 1080 px gives 1080*132/375 = 380.16,
        // truncated to 380.
        val width = (displayMetrics.widthPixels * 132F / 375F).toInt()

        itemView.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // RecyclerView.LayoutParams extends MarginLayoutParams, so the cast holds; reassigning
            // the params applies the 8 dp gap.
            rightMargin = itemView.dpToPxInt(8F)
            itemView.layoutParams = this
        }

    }

    fun bind(community: Community?) {
        // A null community sends a null URL rather than skipping the load.
        xiaoQuBangDanItemView.updateUI(community?.imageUrl)
    }

}
