/*
 * Shows a white rounded card with a title, a subtitle and a collapse/expand label, for use as a
 * plain view. updateUI sets the texts and line cap for the given state and hides the label. It
 * then decides whether to show the label: at once if the subtitle already has a width, or after
 * the next layout through a listener that removes itself. The decision estimates characters per
 * line from the average character width and shows the label only when the text runs past two such
 * lines.
 */
package com.obvitra.house.ui.news

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemNewsTipsBinding
import com.obvitra.house.util.dpToPx

private class TipsItemView(context: Context) : FrameLayout(context) {
    private val binding: ItemNewsTipsBinding =
        ItemNewsTipsBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_news_tips, this, false))
    /**
     * Index 0 is the collapsed arrow and index 1 the expanded one; bounds are set here because
     * setCompoundDrawables draws each drawable at its own bounds.
     */
    private val arrows = arrayOf(R.drawable.ic_news_tip_collapsed, R.drawable.ic_news_tip_expanded).map {
        //注意：通过ContextCompat.getDrawable获取的drawable，需要先设置Bounds
        return@map ContextCompat.getDrawable(context, it)?.also { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }
    /**
     * Runs the visibility check once, after a layout has given the subtitle a width, then
     * unregisters itself.
     */
    private val onLayoutChangeListener: View.OnLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            this@TipsItemView.isVisible()
            view?.removeOnLayoutChangeListener(this)
        }
    }
    private val paint = Paint()

    init {
        addView(binding.root, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        //背景
        binding.root.background = GradientDrawable().apply {
            cornerRadius = dpToPx(6F)
            setColor(Color.WHITE)
        }
    }

    fun updateUI(title: String?, subTitle: String?, expanded: Boolean) {
        binding.tvTitle.text = title
        binding.tvSubTitle.text = subTitle
        // Expanded removes the line cap; collapsed caps the subtitle at two lines, the same count
        // isVisible compares against.
        if (expanded) {
            binding.tvCollapsedExpanded.text = "收  起"
            binding.tvCollapsedExpanded.setCompoundDrawables(null, null, arrows[1], null)
            binding.tvSubTitle.maxLines = Integer.MAX_VALUE
            binding.tvSubTitle.minLines = 0
        } else {
            binding.tvCollapsedExpanded.text = "查看全部"
            binding.tvCollapsedExpanded.setCompoundDrawables(null, null, arrows[0], null)
            binding.tvSubTitle.maxLines = 2
            binding.tvSubTitle.minLines = 0
        }
        //先隐藏，等布局宽度确定后再判断是否显示
        binding.tvCollapsedExpanded.visibility = View.GONE
        if (binding.tvSubTitle.width <= 0) {
            //监听布局的改变
            binding.root.addOnLayoutChangeListener(onLayoutChangeListener)
        } else {
            isVisible()
        }
    }

    /**
     * 判断是否应该显示查看全部
     */
    private fun isVisible() {
        // For example, a width of 600 px and 100 characters measuring 2000 px give 20 px per
        // character, so 30 per line; 100 > 60 shows the label.
        val maxNumber =
            getLineMaxNumber(binding.tvSubTitle.text.toString(), binding.tvSubTitle.textSize, binding.tvSubTitle.width)
        binding.tvCollapsedExpanded.visibility = if (binding.tvSubTitle.text.length > maxNumber * 2) {
            VISIBLE
        } else {
            GONE
        }
        binding.tvCollapsedExpanded.requestLayout()
    }

    //一行最多能显示的字符数
    private fun getLineMaxNumber(text: String, textSize: Float, maxWidth: Int): Int {
        paint.textSize = textSize
        return (maxWidth / (paint.measureText(text) / text.length)).toInt()
    }
}
