/*
 * Shows the empty state of the booking list, one row per entry in the submitted list, with a
 * single listener for taps on tvHouseCenter.
 */
package com.obvitra.house.ui.my.booking

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class BookingEmptyAdapter(
    private val onClickListener: View.OnClickListener
) : ListAdapter<Void, VHBookingEmpty>(diffCallback) {

    companion object {
        /**
         * Every comparison returns false, so DiffUtil treats each old entry as removed and each
         * new one as inserted.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Void>() {
            override fun areItemsTheSame(oldItem: Void, newItem: Void): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: Void, newItem: Void): Boolean {
                return false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHBookingEmpty {
        return VHBookingEmpty(parent).apply {
            tvHouseCenter.setOnClickListener(onClickListener)
        }
    }

    // The empty-state view has no data to bind
    override fun onBindViewHolder(holder: VHBookingEmpty, position: Int) {
    }

}
