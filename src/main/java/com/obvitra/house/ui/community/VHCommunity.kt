/*
 * Adapts a Community into a list row by wrapping a CommunityItemCardView in a FrameLayout root
 * created for each holder. bind assembles a tag line from optional fields and hands the image URL,
 * name, tag and price to the card.
 */
package com.obvitra.house.ui.community

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.CommunityItemCardView
import jetpack.aac.remote_data_source.bean.Community

class VHCommunity constructor(
    parent: ViewGroup
) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {

    private val communityItemCardView = CommunityItemCardView(itemView.context)

    /**
     * -1 and -2 make the card match the row's width and wrap its height.
     */
    init {
        (itemView as FrameLayout).addView(communityItemCardView,FrameLayout.LayoutParams(-1,-2))
    }

    /**
     * A null community leaves the card as the previous bind set it.
     */
    fun bind(community: Community?) {
        if (community != null) {
            // Present parts are joined with "·", e.g. street "A", year "2005" and a blank type
            // give "A·2005建成".
            val tag = StringBuilder()
            if (!community.streetName.isNullOrBlank()) {
                tag.append(community.streetName)
            }
            if (!community.buildYear.isNullOrBlank()) {
                tag.append("·${community.buildYear}建成")
            }
            if (!community.buildType.isNullOrBlank()) {
                tag.append("·${community.buildType}")
            }
            // Uses the first resource's httpUrl, and falls back to videoUrl when the list is null
            // or empty or that URL is null.
            communityItemCardView.updateUI(
                community.resourseList?.firstOrNull()?.httpUrl?:community.videoUrl,
                community.communityName,
                tag.toString(),
                community.unitPrice
            )
        }
    }

}
