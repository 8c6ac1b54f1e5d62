/*
 * A RecyclerView holder that binds a NewsApiModel into the tips card layout, taking the title,
 * content and expanded flag from the model. Its logic matches TipsItemView: set the texts and line
 * cap, hide the expand label, then show it only if the content is estimated to run past two lines.
 * The check runs at once when the subtitle has a width, or after the next layout otherwise.
 */
package com.obvitra.house.ui.news

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemNewsTipsBinding
import jetpack.aac.remote_data_source.bean.NewsApiModel

class VHTips constructor(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_news_tips, parent, false)
) {
    val binding: ItemNewsTipsBinding = ItemNewsTipsBinding.bind(itemView)
    private val arrows = arrayOf(R.drawable.ic_news_tip_collapsed, R.drawable.ic_news_tip_expanded).map {
        //注意：通过ContextCompat.getDrawable获取的drawable，需要先设置Bounds
        return@map ContextCompat.getDrawable(itemView.context, it)?.also { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }
    /**
     * Removes itself after one call, so each deferred bind triggers a single check.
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
            this@VHTips.isVisible()
            view?.removeOnLayoutChangeListener(this)
        }
    }
    private val paint = Paint()

    fun bind(newsApiModel: NewsApiModel?) {
        // A null model skips the whole block and leaves whatever a previous bind put in the views.
        newsApiModel?.apply {
            binding.tvTitle.text = title
            binding.tvSubTitle.text = content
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
            // A recycled holder usually already has a measured subtitle and takes the immediate
            // branch; a fresh one waits for layout.
            if (binding.tvSubTitle.width <= 0) {
                //监听布局的改变
                binding.root.addOnLayoutChangeListener(onLayoutChangeListener)
            } else {
                this@VHTips.isVisible()
            }
        }
    }

    /**
     * 判断是否应该显示查看全部
     */
    private fun isVisible() {
        val maxNumber =
            getLineMaxNumber(binding.tvSubTitle.text.toString(), binding.tvSubTitle.textSize, binding.tvSubTitle.width)
        // The label is also shown in the expanded state when the text is long, so the user can
        // collapse it again.
        binding.tvCollapsedExpanded.visibility = if (binding.tvSubTitle.text.length > maxNumber * 2) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvCollapsedExpanded.requestLayout()
    }

    //一行最多能显示的字符数
    private fun getLineMaxNumber(text: String, textSize: Float, maxWidth: Int): Int {
        paint.textSize = textSize
        // With empty text the average width is NaN, which toInt turns into 0, so an empty subtitle
        // keeps the label hidden.
        return (maxWidth / (paint.measureText(text) / text.length)).toInt()
    }
}
