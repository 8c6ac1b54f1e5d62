/*
 * Renders one tip with a collapsible summary and a toggle that appears only when the text is
 * estimated to need more than two lines. bind sets the label, the arrow and the line limit from
 * News.expanded, then hides the toggle. It then runs isVisible at once, or after the next layout
 * through a one-shot listener if the summary has no width yet.
 */
package com.obvitra.house.ui.home.news.tips

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemNewsTipsBinding
import jetpack.aac.remote_data_source.bean.News

class VHTips(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_news_tips, parent, false)
) {
    val binding = ItemNewsTipsBinding.bind(itemView)
    private val arrows =
        intArrayOf(R.drawable.ic_news_tip_collapsed, R.drawable.ic_news_tip_expanded).map {
            val drawable = ContextCompat.getDrawable(itemView.context, it)
            // Bounds must be set by hand because setCompoundDrawables, unlike its
            // WithIntrinsicBounds variant, draws nothing without them.
            if (drawable != null) drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable
        }
    private val onLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            isVisible()
            // The listener removes itself, so it runs once for each bind that added it.
            v?.removeOnLayoutChangeListener(this)
        }

    }

    fun bind(news: News?) {
        news?.let {
            binding.tvTitle.text = it.title
            binding.tvSubTitle.text = it.content
            if (it.expanded) {
                binding.tvCollapsedExpanded.text = "收  起"
                binding.tvCollapsedExpanded.setCompoundDrawables(
                    null,
                    null,
                    arrows[1],
                    null
                )
                binding.tvSubTitle.maxLines = Int.MAX_VALUE
                binding.tvSubTitle.minLines = 0
            } else {
                binding.tvCollapsedExpanded.text = "查看全部"
                binding.tvCollapsedExpanded.setCompoundDrawables(
                    null,
                    null,
                    arrows[0],
                    null
                )
                binding.tvSubTitle.maxLines = 2
                binding.tvSubTitle.minLines = 0
            }

            // The toggle is hidden first so a recycled holder never shows the previous item's
            // toggle before the check below decides.
            binding.tvCollapsedExpanded.visibility = View.GONE

            //若已经测量过
            if (binding.tvSubTitle.width > 0) {
                isVisible()
            } else {
                // 未测量，添加布局改变监听
                binding.root.addOnLayoutChangeListener(onLayoutChangeListener)
            }
        }
    }


    private fun isVisible() {
        val lineMaxNumber = getLineMaxNumber(
            binding.tvSubTitle.text.toString(),
            binding.tvSubTitle.textSize,
            binding.tvSubTitle.width
        )
        binding.tvCollapsedExpanded.visibility =
            if (binding.tvSubTitle.text.length > lineMaxNumber * 2) View.VISIBLE else View.GONE
        binding.tvCollapsedExpanded.requestLayout()
    }

    private val paint = Paint()

    /**
     * 根据文字内容，文字大小的宽度，预估每行展示的最大长度
     */
    private fun getLineMaxNumber(text: String, textSize: Float, maxWidth: Int): Int {
        paint.textSize = textSize
        // This is an average width per character, so text of mixed widths gives only an estimate.
        val perTextWidth = paint.measureText(text) / text.length
        return (maxWidth / perTextWidth).toInt()
    }
}
