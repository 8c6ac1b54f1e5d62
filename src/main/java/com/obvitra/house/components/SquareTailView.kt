/*
 * A single row with the avatar-and-name group at the start and the view count at the end.
 */
package com.obvitra.house.components

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.Space

internal class SquareTailView(context: Context) : LinearLayout(context) {

    private val avatarView: SquareAvatarView = SquareAvatarView(context)
    private val tvViewNum: SquareViewNumTextView = SquareViewNumTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        ::avatarView.invoke().let { addView(it, LayoutParams(WRAP_CONTENT, WRAP_CONTENT)) }
        // A zero-size Space with weight 1 takes all leftover width. This pushes tvViewNum to the
        // far end however short the name is.
        Space(context).let { addView(it, LayoutParams(0,0,1f)) }
        ::tvViewNum.invoke().let { addView(it, LayoutParams(WRAP_CONTENT, WRAP_CONTENT)) }
    }

    fun updateUI(avatar: String?, vip: Boolean, name: String?, viewNum: String?) {
        avatarView.updateUI(avatar,vip,name)
        tvViewNum.text = viewNum
    }

}
