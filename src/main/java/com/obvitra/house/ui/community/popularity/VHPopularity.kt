/*
 * A list row that lays a rank badge over a community card inside a FrameLayout. The card is added
 * first and the badge second, so the badge draws on top near the top-left corner. bind picks the
 * badge from the item's rank. When nested community data is present, bind builds a subtitle from
 * street name, build year and build type, joined with "·", and skips values that are blank or
 * contain the placeholder markers being checked.
 */
package com.obvitra.house.ui.community.popularity

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.components.CommunityItemCardView
import com.obvitra.house.util.dpToPxInt

import jetpack.aac.remote_data_source.bean.Community

class VHPopularity(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {

    private val communityCardView = CommunityItemCardView(itemView.context)
    private val ivState = ImageView(itemView.context)

    /**
     * Badge drawables are indexed 0 to 3 by the rank mapping in bind.
     */
    private val list = listOf(
        R.drawable.ic_pl_1,
        R.drawable.ic_pl_2,
        R.drawable.ic_pl_3,
        R.drawable.ic_pl_4,
    )

    init {
        val frameLayout = itemView as FrameLayout

        with(communityCardView) {
            frameLayout.addView(this, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = frameLayout.dpToPxInt(16f)
                leftMargin = frameLayout.dpToPxInt(12f)
                rightMargin = frameLayout.dpToPxInt(12f)
            })
        }


        with(ivState) {
            frameLayout.addView(this, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                topMargin = frameLayout.dpToPxInt(12f)
                leftMargin = frameLayout.dpToPxInt(8f)
            })
        }


    }

    fun bind(community: Community?) {
        // Ranks 1-3 get their own badge, every other rank shares the last one
        val index = when (community?.top) {
            "1" -> 0
            "2" -> 1
            "3" -> 2
            else -> 3
        }

        // When the nested community is null, the card's content is not updated.
        community?.community?.let {
            val sb = StringBuilder()

            val streetName = it.streetName?.takeIf { t ->
                t.isNotBlank() && !t.contains("暂无") && !t.contains("null", true)
            }?.also { t ->
                sb.append(t)
            }

            it.buildYear?.takeIf { t ->
                t.isNotBlank() && !t.contains("暂无") && !t.contains("null", true)
            }?.also { t ->
                if (!streetName.isNullOrBlank())
                    // The separator goes in only when a street name was kept. For example, street
                    // "A" with year "2010" gives "A·2010建成", and year alone gives "2010建成".
                    sb.append("·")
                sb.append(t).append("建成")
            }

            it.buildType?.takeIf { t ->
                t.isNotBlank() && !t.contains("暂无") && !t.contains("null", true)
            }?.also { t ->
                if (sb.isNotEmpty())
                    // This checks the builder rather than one field, so a separator follows
                    // whichever earlier part was kept. For example, street "A", a blank year and
                    // type "B" give "A·B".
                    sb.append("·")

                sb.append(t)

            }

            val subTitle = sb.toString()

            communityCardView.updateUI(
                thumbnail = it.resourseList?.firstOrNull()?.httpUrl ?: it.videoUrl,
                title = it.communityName,
                subTitle = subTitle,
                unitPrice = it.averagePrice,
            )
        }

        // A badge is set even when community is null, and in that case it is the shared last one.
        ivState.setImageResource(list[index])

    }

}
