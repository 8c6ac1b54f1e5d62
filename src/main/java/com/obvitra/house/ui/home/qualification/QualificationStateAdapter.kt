/*
 * Pages Qualification records into rows built by VHState. Each row has seven action buttons, all
 * wired once at creation to the single listener passed in, and which of them show for a given
 * status is decided in VHState.bind.
 */
package com.obvitra.house.ui.home.qualification

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import jetpack.aac.remote_data_source.bean.Qualification

class QualificationStateAdapter(private val onClickListener: View.OnClickListener) :
    PagingDataAdapter<Qualification, VHState>(diffCallback) {
    companion object {
        /**
         * Identity is full equality, so any changed field turns an update into a removal plus an
         * insertion.
         */
        val diffCallback: DiffUtil.ItemCallback<Qualification> = object : DiffUtil.ItemCallback<Qualification>() {
            override fun areItemsTheSame(oldItem: Qualification, newItem: Qualification): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Qualification,
                newItem: Qualification
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHState {
        val vh = VHState(parent)
        vh.binding.run {
            tvDelete.setOnClickListener(onClickListener)
            tvPerfect.setOnClickListener(onClickListener)
            tvModify.setOnClickListener(onClickListener)
            tvSendToEmail.setOnClickListener(onClickListener)
            tvUpload.setOnClickListener(onClickListener)
            tvReUpload.setOnClickListener(onClickListener)
            tvViewPhoto.setOnClickListener(onClickListener)
        }
        return vh
    }

    override fun onBindViewHolder(holder: VHState, position: Int) {
        // getItem returns null for placeholders not yet loaded, and VHState.bind then leaves the
        // recycled row as it was.
        holder.bind(getItem(position))
    }
}
