/*
 * Holds one CircleItemView and copies a Circle's fields into its card, turning string sizes and
 * flags into the types updateUI takes.
 */
package com.obvitra.house.ui.circle

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.SquareItemCardView
import jetpack.aac.remote_data_source.bean.Circle

class VHCircle(
    parent: ViewGroup
) : RecyclerView.ViewHolder(CircleItemView(parent.context)) {

    /**
     * The cast holds because the constructor always passes a CircleItemView as itemView.
     */
    private val root = itemView as CircleItemView
    private val circleItemLayout: SquareItemCardView = root.circleItemCardView

    fun bind(circle: Circle?) {
        // A null item, such as a placeholder, leaves the card showing whatever it was last bound
        // to.
        circle ?: return
        // A missing or non-numeric width or height falls back to 1, so "abc" gives 1. vip is true
        // only for the exact string "1".
        circleItemLayout.updateUI(
            thumbnail = circle.coverUrl ?: circle.url,
            width = circle.width?.toIntOrNull() ?: 1,
            height = circle.height?.toIntOrNull() ?: 1,
            // The card's badge, as the square's cards fill it: a video's duration, an image count.
            type = circle.type,
            text = when (circle.type) {
                "0" -> circle.duration
                "1" -> circle.imageNum ?: "0"
                else -> null
            },
            title = circle.content,
            avatar = circle.imageUrl,
            vip = circle.vstate == "1",
            name = circle.masterName,
            viewNum = circle.browseNum,
        )
    }
}
