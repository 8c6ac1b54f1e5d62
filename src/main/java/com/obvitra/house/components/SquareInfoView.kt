/*
 * A vertical block that stacks a title above a tail row, with both filling the width. updateUI
 * gives the title to the text view and passes the other four values on to the tail row.
 */
package com.obvitra.house.components

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import com.obvitra.house.util.dpToPxInt

internal class SquareInfoView(context: Context) : LinearLayout(context) {

    private val tvTitle: SquareTitleTextView = SquareTitleTextView(context)
    private val tailView: SquareTailView = SquareTailView(context)

    init {
        orientation = VERTICAL
        ::tvTitle.invoke().let { addView(it, LayoutParams(MATCH_PARENT, WRAP_CONTENT)) }
        ::tailView.invoke().let { addView(it, LayoutParams(MATCH_PARENT, WRAP_CONTENT)) }
        // This is the same LayoutParams instance that addView received above, so the cast holds.
        // The margin puts a gap of 10 between title and tail.
        tailView.layoutParams = (tailView.layoutParams as LayoutParams).apply {
            topMargin = this@SquareInfoView.dpToPxInt(10f)
        }
    }

    fun updateUI(title: String?, avatar: String?, vip: Boolean, name: String?, viewNum: String?) {
        tvTitle.text = title
        tailView.updateUI(avatar, vip, name, viewNum)
    }

}
