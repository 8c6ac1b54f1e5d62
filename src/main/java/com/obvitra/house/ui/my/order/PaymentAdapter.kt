/*
 * Shows PaymentModel rows through ListAdapter, which diffs each submitted list with diffCallback.
 * Items match by key and rebind when any property differs.
 */
package com.obvitra.house.ui.my.order

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class PaymentAdapter(
    private val onClickListener: View.OnClickListener
) : ListAdapter<PaymentModel, VHPayment>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<PaymentModel>() {
            override fun areItemsTheSame(oldItem: PaymentModel, newItem: PaymentModel): Boolean =
                oldItem.key == newItem.key

            // Data class equality compares all eight properties, including the mutable
            // isActivated. If an item is changed in place, old and new are the same object, so no
            // content change is seen.
            override fun areContentsTheSame(oldItem: PaymentModel, newItem: PaymentModel): Boolean =
                oldItem == newItem

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHPayment {
        val vh = VHPayment(parent)
        // Both listeners are set once per holder. Each click reaches the same shared listener,
        // which can read the current model from itemView.tag, set in VHPayment.bind.
        vh.itemView.setOnClickListener(onClickListener)
        vh.binding.ivHint.setOnClickListener(onClickListener)
        return vh
    }

    override fun onBindViewHolder(holder: VHPayment, position: Int) {
        holder.bind(getItem(position))
    }
}
