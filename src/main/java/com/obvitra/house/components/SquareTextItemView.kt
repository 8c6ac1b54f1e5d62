/*
 * A square tile for entries without a picture: a fixed background view fills a 1:1 box, and the
 * other three children are placed against it. The view count sits at its top-left, the title is
 * centred inside it, and the avatar row is centred along its bottom. Those three are added after
 * the background, so they draw above it. updateUI sets only text and avatar data, because the
 * background is chosen at construction.
 */
package com.obvitra.house.components

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

class SquareTextItemView(context: Context) : ConstraintLayout(context){

    private val ivThumbnail: ImageView = ImageView(context)
    private val tvViewNum: SquareViewNumTextView = SquareViewNumTextView(context)
    private val tvTitle: SquareTitleTextView = SquareTitleTextView(context)
    private val avatarView: SquareAvatarView = SquareAvatarView(context)

    init {
        ::ivThumbnail.invoke().apply { id = View.generateViewId() }.let { addView(it, LayoutParams(0, 0)) }
        ::tvViewNum.invoke().apply { id = View.generateViewId() }.let { addView(it, LayoutParams(WRAP_CONTENT, WRAP_CONTENT)) }
        ::tvTitle.invoke().apply { id = View.generateViewId() }.let { addView(it, LayoutParams(WRAP_CONTENT, WRAP_CONTENT)) }
        ::avatarView.invoke().apply { id = View.generateViewId() }.let { addView(it, LayoutParams(WRAP_CONTENT, WRAP_CONTENT)) }
        ivThumbnail.setBackgroundResource(R.drawable.ic_circle_text_bg)
        // Zero width and height with both sides constrained mean match-constraint. "H,1:1" makes
        // the height follow the width, so a tile 300 wide is 300 tall.
        ivThumbnail.layoutParams = (ivThumbnail.layoutParams as LayoutParams).apply {
            dimensionRatio = "H,1:1"
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
        }
        tvViewNum.layoutParams = (tvViewNum.layoutParams as LayoutParams).apply {
            topToTop = ivThumbnail.id
            leftToLeft = ivThumbnail.id
            topMargin = this@SquareTextItemView.dpToPxInt(10f)
            leftMargin = this@SquareTextItemView.dpToPxInt(20f)
        }
        // With all four sides pinned to the thumbnail, the wrap-content title is centred in it,
        // offset by the 20 margins on each side.
        tvTitle.layoutParams = (tvTitle.layoutParams as LayoutParams).apply {
            topToTop = ivThumbnail.id
            bottomToBottom = ivThumbnail.id
            leftToLeft = ivThumbnail.id
            rightToRight = ivThumbnail.id
            topMargin = this@SquareTextItemView.dpToPxInt(20f)
            bottomMargin = this@SquareTextItemView.dpToPxInt(20f)
            leftMargin = this@SquareTextItemView.dpToPxInt(20f)
            rightMargin = this@SquareTextItemView.dpToPxInt(20f)
        }
        // With left and right pinned to the thumbnail, the avatar row is centred horizontally, 10
        // above the thumbnail's bottom edge.
        avatarView.layoutParams = (avatarView.layoutParams as LayoutParams).apply {
            bottomToBottom = ivThumbnail.id
            leftToLeft = ivThumbnail.id
            rightToRight = ivThumbnail.id
            bottomMargin = this@SquareTextItemView.dpToPxInt(10f)
        }
    }

    fun updateUI(title:String?, avatar:String?, vip:Boolean, name:String?, viewNum:String?) {
        tvViewNum.text = viewNum
        tvTitle.text = title
        avatarView.updateUI(avatar,vip,name)
    }


}
