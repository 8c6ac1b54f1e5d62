/*
 * Holds the footer row of the stacked square list; it only inflates its layout and binds no data.
 */
package com.obvitra.house.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R

class VHSquareStackFooter(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_square_stack_footer, parent, false)
    )
