package com.obvitra.house.ui.circle

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.CircleItemLayout
import jetpack.aac.remote_data_source.bean.Circle

class VHCircle(
    parent: ViewGroup
) : RecyclerView.ViewHolder(CircleItemView(parent.context)) {

    private val root = itemView as CircleItemView
    private val circleItemLayout: CircleItemLayout = root.circleItemCardView.circleItemLayout

    fun bind(circle: Circle?) {
        // Paging can hand over null placeholders; those leave the previous content shown.
        circle ?: return
        // Width and height arrive as strings; a missing or non-numeric value falls back to 1 so
        // the layout never divides by zero.
        circleItemLayout.updateUI(
            market = circle.coverUrl ?: circle.url,
            width = circle.width?.toIntOrNull() ?: 1,
            height = circle.height?.toIntOrNull() ?: 1,
            title = circle.content,
            content = circle.imageUrl,
            isVip = circle.vstate == "1",
            nickname = circle.masterName,
            browseNum = circle.browseNum,
        )
    }
}
