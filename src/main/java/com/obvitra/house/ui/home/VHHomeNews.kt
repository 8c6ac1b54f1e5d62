/*
 * Binds one news item into a card row: bind loads the first cover URL through Glide with a
 * top-rounded placeholder and transform like the house card, and fills title, time and browse
 * count from model.news, touching nothing when news is null.
 */
package com.obvitra.house.ui.home

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemHomeNewsBinding
import jetpack.aac.viewmodel.UiModel

class VHHomeNews(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_home_news, parent, false)
) {

    private val binding = ItemHomeNewsBinding.bind(itemView)

    private val metrics get() = itemView.context.resources.displayMetrics
    /**
     * 6dp in pixels, computed once per holder.
     */
    private val corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, metrics)
    private val drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#FFFCFCFC"))
        cornerRadii = floatArrayOf(
            corner, corner,
            corner, corner,
            0F, 0F,
            0F, 0F
        )
    }
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    private val transformations = arrayOf(
        CenterCrop(),
        GranularRoundedCorners(corner, corner, 0F, 0F)
    )

    fun bind(model: UiModel.NewsModel) {
        model.news?.let {
            Glide.with(binding.ivCover).asDrawable()
                .load(it.httpCoverUrlList?.firstOrNull()).apply(requestOptions).transition(transitionOptions)
                .transform(*transformations).into(binding.ivCover)
            binding.tvTitle.text = it.title
            // Keeps characters 5 through 15 of createTime; the string must have at least 16
            // characters or subSequence throws.
            binding.tvTime.text = it.createTime?.subSequence(5, 16)
            // Falls back to browseNum only when browseNumStr is null.
            binding.tvLikeNum.text = it.browseNumStr ?: it.browseNum
        }
    }
}
