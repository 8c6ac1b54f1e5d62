/*
 * Holds one post card in a RelativeLayout built in code; the card is attached once per holder at
 * full width, and bind pushes a post's cover, text, browse count and a flag into it on each reuse.
 */
package com.obvitra.house.ui.home

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.ui.home.component.DaKaShuoFangView.DaKaShuoFangItemCardView
import android.view.ViewGroup
import jetpack.aac.remote_data_source.bean.PostsApiModel

internal class VHDaKaShuoFang(parent: ViewGroup) : RecyclerView.ViewHolder(
    RelativeLayout(parent.context)
) {
    private val daKaShuoFangItemCardView: DaKaShuoFangItemCardView

    init {
        val context = itemView.context
        daKaShuoFangItemCardView = DaKaShuoFangItemCardView(context)
        val relativeLayout = itemView as RelativeLayout
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        relativeLayout.addView(daKaShuoFangItemCardView, layoutParams)
    }

    fun bind(postsApiModel: PostsApiModel?) {
        postsApiModel?.let {
            // A null post skips the update, so the card keeps whatever the previous bind showed;
            // the flag is true when the post has no id.
            daKaShuoFangItemCardView.updateUI(it.coverUrl, it.content, it.browseNum, it.id == null)
        }
    }

}
