/*
 * Fills one payment option row from a PaymentModel. It stores the model in itemView.tag so
 * PaymentAdapter's shared click listener can tell which option was clicked.
 */
package com.obvitra.house.ui.my.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemPaymentBinding

class VHPayment(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_payment, parent, false)
) {
    val binding = ItemPaymentBinding.bind(itemView)

    fun bind(paymentModel: PaymentModel?) {
        // The tag is set before the null check, so a null model clears the tag but leaves the old
        // images and texts.
        itemView.tag = paymentModel
        with(binding) {
            paymentModel?.let {
                ivLogo.setImageResource(it.logo)
                tvTitle.text = it.title
                tvSubTitle.text = it.subTitle
                ivRecommend.setImageResource(it.recommend)
                ivHint.setImageResource(it.hint)
                ivSelector.setImageResource(it.selector)
                // Copies the model's flag onto the row so activated-state drawables can react to
                // it.
                itemView.isActivated = it.isActivated
                // Only key 066005 shows group. payList drops that entry, so rows built from it
                // never show group.
                group.isVisible = it.key == "066005"
            }
        }
    }
}
