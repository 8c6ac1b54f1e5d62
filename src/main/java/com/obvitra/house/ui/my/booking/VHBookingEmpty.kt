/*
 * Holds the empty-state row inflated from item_booking_empty and exposes its tv_house_center text
 * view for the caller to configure.
 */
package com.obvitra.house.ui.my.booking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R

class VHBookingEmpty(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_booking_empty, parent, false)
    ) {

    val tvHouseCenter: TextView = itemView.findViewById(R.id.tv_house_center)

}
