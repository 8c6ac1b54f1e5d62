/*
 * Renders one PersonalData row in a RecyclerView. The title is always shown as text. The subtitle
 * appears as text, or, when it starts with "http", as a circular avatar that Glide loads from it.
 * The request options, cross-fade and circle-crop transformation are built once per holder and
 * reused on every bind.
 */
package com.obvitra.house.ui.my.user

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemPersonalDataBinding

class VHPersonalData(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_personal_data, parent, false)
) {
    private val binding = ItemPersonalDataBinding.bind(itemView)

    private val requestOptions = RequestOptions()
        .placeholder(R.drawable.ic_my_avatar)
        .fallback(R.drawable.ic_my_avatar)
        .error(R.drawable.ic_my_avatar)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    private val transformations = arrayOf(CircleCrop())

    fun bind(personalData: PersonalData?) {
        binding.apply {
            // A null item returns at once, so a recycled holder keeps whatever its views showed
            // for the previous item.
            if (personalData == null) return@apply
            tvTitle.text = personalData.title
            tvSubTitle.text = personalData.subTitle
            // The subtitle is handed to Glide even when it is not a URL. A failed or null load
            // ends on the ic_my_avatar drawable, and the visibility lines below hide the avatar in
            // those cases.
            Glide.with(ivAvatar).asDrawable()
                .load(personalData.subTitle)
                .apply(requestOptions)
                .transition(transitionOptions)
                .transform(*transformations)
                .into(ivAvatar)
            ivAvatar.isVisible = personalData.subTitle?.startsWith("http") ?: false
            tvSubTitle.isGone = ivAvatar.isVisible
            // The arrow is hidden only for the row titled exactly "认证".
            ivArrow.isGone = personalData.title == "认证"
        }
    }
}
