/*
 * Binds one partner-task summary row: the holder inflates item_partner, and bind copies a
 * PartnerId's title and four counters into the generated binding, picking a logo by its taskName
 * code.
 */
package com.obvitra.house.ui.my.partner

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.databinding.ItemPartnerBinding

import jetpack.aac.remote_data_source.bean.PartnerId

class VHPartnerId(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_partner, parent, false)
) {
    private val binding = ItemPartnerBinding.bind(itemView)

    // Logo per task name code
    private val icons = mapOf(
        "094001" to R.drawable.ic_partner_task_1,
        "094002" to R.drawable.ic_partner_task_2,
        "094003" to R.drawable.ic_partner_task_3,
    )

    fun bind(partnerId: PartnerId?) {
        binding.apply {
            // A null partnerId changes nothing, so a recycled row keeps the values it was last
            // bound with.
            partnerId?.apply {
                // An unknown taskName leaves ivLogo untouched, so the row keeps whatever logo it
                // showed before.
                icons[taskName]?.let { ivLogo.setImageResource(it) }
                tvTitle.setText(partTaskName)
                tvCommittedNum.setText(commitNum)
                tvUntreatedNum.setText(unProcessedNum)
                tvValidNum.setText(effectiveNum)
                tvInvalidNum.setText(invalidNum)
            }
        }
    }
}
