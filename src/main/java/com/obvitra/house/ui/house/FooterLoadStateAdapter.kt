/*
 * Each load state gets a VHLoadState row bound to it, and the click listener is tied to that
 * state.
 */
package com.obvitra.house.ui.house

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import com.obvitra.house.ui.house.detail.VHLoadState

/**
 * Row below the house list while the next page loads (the refresh-header animation); after a
 * failed load, tapping it retries.
 */
class FooterLoadStateAdapter(private val retry: () -> Unit) : LoadStateAdapter<VHLoadState>() {
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VHLoadState =
        VHLoadState.create(parent)

    override fun onBindViewHolder(holder: VHLoadState, loadState: LoadState) {
        holder.bind(loadState)
        // The listener is replaced on every bind, so a row that showed an error stops retrying
        // once it is rebound to loading.
        holder.itemView.setOnClickListener(if (loadState is LoadState.Error) { _ -> retry() } else null)
    }
}
