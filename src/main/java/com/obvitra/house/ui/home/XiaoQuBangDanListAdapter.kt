/*
 * Feeds the horizontal community list: ListAdapter diffs each submitted list against the last one.
 * Each new holder gets 132/375 of the screen width plus an 8 dp right gap. Its click listener is
 * set once and reports the community currently bound to that holder.
 */
package com.obvitra.house.ui.home

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.Community

internal class XiaoQuBangDanListAdapter(private val onItemClick: (community: Community) -> Unit) :
    ListAdapter<Community, VHXiaoQuBangDan>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHXiaoQuBangDan {
        val vh = VHXiaoQuBangDan(parent)
        val displayMetrics = parent.context.resources.displayMetrics

        // Repeats the sizing done in the holder's constructor; this runs later, so these params
        // are the ones in effect.
        val width = (displayMetrics.widthPixels * 132F / 375F).toInt()
        val itemView = vh.itemView
        itemView.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            rightMargin = itemView.dpToPxInt(8F)
            itemView.layoutParams = this
        }
        vh.itemView.setOnClickListener {
            // Position is read at click time because holders are rebound to other rows;
            // NO_POSITION means no bound row, so the click is dropped.
            val position = vh.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClick(getItem(position))
            }
        }
        return vh
    }

    override fun onBindViewHolder(holder: VHXiaoQuBangDan, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val diffCallback: DiffUtil.ItemCallback<Community> = object : DiffUtil.ItemCallback<Community>() {
            override fun areItemsTheSame(oldItem: Community, newItem: Community): Boolean {
                // Identity is plain equality, so a community whose fields change counts as removed
                // and reinserted, not changed.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Community, newItem: Community): Boolean {
                return oldItem == newItem
            }

        }
    }

}
