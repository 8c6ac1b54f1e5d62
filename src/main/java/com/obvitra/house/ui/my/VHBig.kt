package com.obvitra.house.ui.my

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one big tool cell; its item view is always a [BigItemView], which
 * BigListAdapter casts back to when binding.
 */
internal class VHBig(parent: ViewGroup) : RecyclerView.ViewHolder(BigItemView(parent.context))
