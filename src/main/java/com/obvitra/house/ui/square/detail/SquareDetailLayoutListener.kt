/*
 * Sizes spacing once, from heights measured at the first layout change. The placeholder gets the
 * toolbar's height, and the comment list gets bottom padding equal to the comment input's height,
 * so the list's last items can scroll clear of that input.
 */
package com.obvitra.house.ui.square.detail

import android.view.View
import com.obvitra.house.databinding.FragmentSquareDetailBinding

internal class SquareDetailLayoutListener(private val binding: FragmentSquareDetailBinding) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so that later layout passes, including those the changes below cause, do
        // not run this again.
        v.removeOnLayoutChangeListener(this)
        //设置空白占位的高度为标题栏的高度
        val layoutParams = binding.placeHolder.layoutParams
        // Heights are read only now because views report zero height before their first layout.
        layoutParams.height = binding.toolbar.height
        binding.placeHolder.layoutParams = layoutParams
        //设置评论列表底部的padding为评论输入框的高度
        binding.recyclerView.run {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                binding.layoutCommentInput.height
            )
        }
    }
}
