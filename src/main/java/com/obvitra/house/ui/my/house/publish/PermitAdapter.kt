/*
 * Lists Step2Model items. The diff treats items with equal text as the same row and rebinds them
 * only when the items are unequal, so text acts as each row's identity. The caller's single click
 * listener goes on both ivAdd and ivExample of every holder, so it must tell the views and rows
 * apart itself.
 */
package com.obvitra.house.ui.my.house.publish

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class PermitAdapter(
    private val onClickListener: View.OnClickListener
) : ListAdapter<Step2Model, VHPermit>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Step2Model>() {
            override fun areItemsTheSame(oldItem: Step2Model, newItem: Step2Model): Boolean =
                oldItem.text == newItem.text

            override fun areContentsTheSame(oldItem: Step2Model, newItem: Step2Model): Boolean =
                oldItem == newItem

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHPermit {
        return VHPermit(parent).apply {
            ivAdd.setOnClickListener(onClickListener)
            ivExample.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHPermit, position: Int) {
        holder.bind(getItem(position))
    }

}
