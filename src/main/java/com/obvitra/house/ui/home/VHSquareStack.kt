/*
 * Shows one square-feed post in a stacked card with a top-rounded cover, a title and a browse
 * count. One 6dp radius is computed at construction and shared by the placeholder shape and the
 * Glide transform, so the two match.
 */
package com.obvitra.house.ui.home

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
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
import com.obvitra.house.databinding.ItemHomeSquareStackBinding

import jetpack.aac.remote_data_source.bean.Circle

class VHSquareStack(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_square_stack, parent, false)
    ) {

    private val binding = ItemHomeSquareStackBinding.bind(itemView)

    /**
     * Getter, so each read fetches the metrics from the context.
     */
    private val metrics: DisplayMetrics
        get() = itemView.context.resources.displayMetrics

    /**
     * Must stay above drawable and transformations, since Kotlin runs property initializers in
     * order; 6dp at density 2.75 gives 16.5px.
     */
    private val corner = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 6f, metrics
    )

    private val drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#FFFCFCFC"))
        // Eight values, an x/y pair per corner in order top-left, top-right, bottom-right,
        // bottom-left, so only the top two corners round.
        cornerRadii = floatArrayOf(
            corner, corner, corner, corner, 0f, 0f, 0f, 0f
        )
    }

    private val requestOptions =
        RequestOptions().placeholder(drawable).fallback(drawable).error(drawable)

    private val transitionOptions = DrawableTransitionOptions.withCrossFade()

    private val transformations = arrayOf(
        CenterCrop(),
        GranularRoundedCorners(corner, corner, 0f, 0f)
    )

    fun bind(circle: Circle?) {
        val binding = binding
        // A null circle leaves the views as a previous bind set them.
        if (circle != null) {
            Glide.with(binding.ivCover)
                .asDrawable()
                .load(circle.coverUrl)
                .apply(requestOptions)
                .transition(transitionOptions)
                .transform(*transformations)
                .into(binding.ivCover)

            binding.tvTitle.text = circle.content
            binding.tvSubTitle.text = circle.browseNum
        }
    }

}
