/*
 * A vertical item with a thumbnail block above an info block, both full width. updateUI splits its
 * ten arguments. The first five (thumbnail, width, height, type, text) go to the thumbnail view,
 * and the last five go to the info view.
 */
package com.obvitra.house.components

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import com.obvitra.house.util.dpToPxInt

internal class SquareItemView(context: Context) : LinearLayout(context) {

    private val thumbnailView: SquareThumbnailView = SquareThumbnailView(context)
    private val infoView: SquareInfoView = SquareInfoView(context)

    init {
        orientation = VERTICAL
        ::thumbnailView.invoke().let { addView(it, LayoutParams(MATCH_PARENT, WRAP_CONTENT)) }
        ::infoView.invoke().let { addView(it, LayoutParams(MATCH_PARENT, WRAP_CONTENT)) }
        // Padding of 8 left and right and 10 top and bottom applies to the info block only, so the
        // thumbnail stays edge to edge.
        infoView.setPadding(
            this@SquareItemView.dpToPxInt(8f),
            this@SquareItemView.dpToPxInt(10f),
            this@SquareItemView.dpToPxInt(8f),
            this@SquareItemView.dpToPxInt(10f),
        )
    }

    fun updateUI(
        thumbnail: String?,
        width: Int, height: Int,
        type: String?,
        text: String?,
        title:String?,
        avatar: String?, vip: Boolean,
        name: String?,
        viewNum: String?
    ) {
        thumbnailView.updateUI(thumbnail,width,height,type,text)
        infoView.updateUI(title,avatar,vip,name,viewNum)
    }

}
