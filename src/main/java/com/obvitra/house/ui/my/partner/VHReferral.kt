/*
 * Shows one referral row with the phone and creation time from a PartnerTask, and hides the
 * divider on the adapter's final row.
 */
package com.obvitra.house.ui.my.partner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.databinding.ItemPartnerReferralBinding

import jetpack.aac.remote_data_source.bean.PartnerTask

class VHReferral(val parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(
        parent.context
    ).inflate(R.layout.item_partner_referral, parent, false)
) {
    private val binding = ItemPartnerReferralBinding.bind(itemView)
    fun bind(task: PartnerTask?) {
        binding.apply {
            tvTitle.setText(task?.phone)
            tvSubTitle.setText(task?.createTime)
            // Hide the divider under the last item
            val lastIndex = (bindingAdapter?.itemCount ?: -1) - 1
            // With itemCount 5, lastIndex is 4 and only position 4 hides the divider. With no
            // adapter, lastIndex is -2 and matches no position. INVISIBLE keeps the divider's
            // space, so every row keeps the same height.
            divider.visibility = if (bindingAdapterPosition == lastIndex) View.INVISIBLE else View.VISIBLE
        }
    }
}
