/*
 * Shows a single header row for one User, stretched across every column of a staggered grid.
 * updateUI swaps the user and redraws the row, and the chat and follow buttons share the caller's
 * listener.
 */
package com.obvitra.house.ui.home.square.friend

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import jetpack.aac.remote_data_source.bean.User

class FriendCircleAdapter(private val listener: View.OnClickListener) : RecyclerView.Adapter<VHFriendCircle>() {
    private var user: User? = null

    fun updateUI(user: User) {
        this.user = user
        notifyDataSetChanged()
    }

    /**
     * Full span is set only when the parent uses StaggeredGridLayoutManager; with any other layout
     * the cast gives null and the flag is skipped.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VHFriendCircle(parent).apply {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
            tvChat.setOnClickListener(listener)
            tvFollow.setOnClickListener(listener)
        }

    override fun onBindViewHolder(holder: VHFriendCircle, position: Int) {
        holder.bind(user)
    }

    /**
     * Always one row, even before updateUI has run, in which case bind receives null.
     */
    override fun getItemCount(): Int = 1
}
