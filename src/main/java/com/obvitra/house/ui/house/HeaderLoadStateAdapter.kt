/*
 * Creates a VHLoadState row for each load state and binds it, with the same click handling as the
 * footer adapter.
 */
package com.obvitra.house.ui.house

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import com.obvitra.house.ui.house.detail.VHLoadState

/**
 * Row above the house list while a page before the first one loads (the refresh-header animation);
 * after a failed load, tapping it retries.
 */
class HeaderLoadStateAdapter(private val retry: () -> Unit) : LoadStateAdapter<VHLoadState>() {
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VHLoadState =
        VHLoadState.create(parent)

    override fun onBindViewHolder(holder: VHLoadState, loadState: LoadState) {
        holder.bind(loadState)
        // Because the listener is set or cleared on each bind, only an error state leaves the row
        // clickable.
        holder.itemView.setOnClickListener(if (loadState is LoadState.Error) { _ -> retry() } else null)
    }
}
