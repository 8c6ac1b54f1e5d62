package com.obvitra.house.ui.my

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one small tool cell; its item view is always a [SmallItemView], which
 * SmallListAdapter casts back to when binding.
 */
internal class VHSmall(parent: ViewGroup) : RecyclerView.ViewHolder(SmallItemView(parent.context))
