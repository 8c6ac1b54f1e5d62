/*
 * Shows a list of image Uris as pages, each drawn by a VHOnboarding holder, and gives every page's
 * launch button one shared click listener.
 */
package com.obvitra.house.ui.app.onboarding

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class OnboardingAdapter(private val onClickListener: View.OnClickListener)
    : ListAdapter<Uri, VHOnboarding>(diffCallback) {

    companion object {
        /**
         * Uris carry no separate identity, so equality decides both whether items match and
         * whether their content is unchanged.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Uri>() {
            override fun areItemsTheSame(oldItem: Uri, newItem: Uri): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Uri, newItem: Uri): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHOnboarding {
        return VHOnboarding(parent).also {
            // Set once per created holder rather than per bind, so recycled holders keep the
            // listener.
            it.binding.tvLaunch.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHOnboarding, position: Int) {
        holder.bind(getItem(position))
    }
}
