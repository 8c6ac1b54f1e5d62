/*
 * Binds one house listing into a card row: bind loads the cover through Glide and fills title,
 * layout summary, prices, trend icon and street from model.house, changing nothing when house is
 * null. One corner radius is shared by the placeholder drawable and the Glide transform, so both
 * round only their top corners.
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
import com.obvitra.house.databinding.ItemHomeHouseBinding
import jetpack.aac.viewmodel.UiModel

class VHHomeHouse(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_home_house, parent, false)
) {

    private val binding = ItemHomeHouseBinding.bind(itemView)

    private val metrics get() = itemView.context.resources.displayMetrics
    /**
     * 6dp in pixels, e.g. 12px at density 2.
     */
    private val corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, metrics)
    private val drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#FFFCFCFC"))
        // Pairs run top-left, top-right, bottom-right, bottom-left, so only the top edge is
        // rounded.
        cornerRadii = floatArrayOf(
            corner, corner,
            corner, corner,
            0F, 0F,
            0F, 0F
        )
    }
    /**
     * One drawable serves as placeholder, as fallback for a null URL and as error image.
     */
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    private val transformations = arrayOf(
        CenterCrop(),
        GranularRoundedCorners(corner, corner, 0F, 0F)
    )

    fun bind(model: UiModel.HouseModel) {
        model.house?.let {
            Glide.with(binding.ivCover).asDrawable()
                .load(it.imageUrl).apply(requestOptions).transition(transitionOptions)
                .transform(*transformations).into(binding.ivCover)
            binding.tvTitle.text = it.mainTitle
            // bedNum "3", sittingNum "2", toiletNum "1" and construction "89" give "3室2厅1卫/89㎡/"
            // followed by toward.
            binding.tvSubTitle.text =
                it.bedNum + "室" + it.sittingNum + "厅" + it.toiletNum + "卫" +
                        "/" + it.construction + "㎡" + "/" + it.toward
            // A price of "120.8" truncates to "120万"; a null or unparseable price prints "null万".
            binding.tvPrice.text = "${it.price?.toFloatOrNull()?.toInt()}万"
            binding.tvUnitPrice.text = "${it.unitPrice?.toFloatOrNull()?.toInt()}元/㎡"
            // Any other priceType gives 0, which leaves the trend icon empty.
            val resId = when (it.priceType) {
                "099001" -> R.drawable.ic_item_home_house_rise
                "099002" -> R.drawable.ic_item_home_house_fall
                else -> 0
            }
            binding.ivTrend.setImageResource(resId)
            binding.tvLocation.text = it.streetName
        }
    }

}
