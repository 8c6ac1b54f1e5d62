/*
 * Draws one onboarding page: Glide loads its Uri into the image view, and the launch button is
 * shown or hidden on each bind by position.
 */
package com.obvitra.house.ui.app.onboarding

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemOnboardingBinding

class VHOnboarding(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding, parent, false)
) {

    val binding = ItemOnboardingBinding.bind(itemView)

    /**
     * With three items, only position 2 gives itemCount equal to position + 1; a null
     * bindingAdapter never matches, so the button is hidden.
     */
    fun bind(uri: Uri?) {
        Glide.with(binding.ivUrl)
            .load(uri)
            .into(binding.ivUrl)
        // The launch button is shown only on the last page.
        binding.tvLaunch.visibility =
            if (bindingAdapter?.itemCount == bindingAdapterPosition + 1) View.VISIBLE else View.GONE
    }
}
