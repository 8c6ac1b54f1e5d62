/*
 * List adapter for BannerInfo topics that diffs entries by id and shows every position but the
 * last as a clickable topic row; the last position becomes a footer holder that is never bound.
 */
package com.obvitra.house.ui.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.BannerInfo

class HousingTopicsAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<BannerInfo, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Entries with equal id count as the same topic, and a row is rebound only when the two
         * entries are not equal.
         */
        val diffCallback: DiffUtil.ItemCallback<BannerInfo> =
            object : DiffUtil.ItemCallback<BannerInfo>() {
                override fun areItemsTheSame(
                    oldItem: BannerInfo,
                    newItem: BannerInfo
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: BannerInfo,
                    newItem: BannerInfo
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val holder = VHHousingTopic(parent)
                // One shared listener is attached when the holder is created, not on each bind, so
                // it receives the clicked view rather than the item.
                holder.itemView.setOnClickListener(onClickListener)
                holder
            }
            else -> VHHousingTopicFooter(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // Footer holders fall through untouched, so the last BannerInfo in the list is never
            // bound to a view.
            0 -> (holder as VHHousingTopic).bind(getItem(position))
        }
    }

    // The last item is shown as the footer
    override fun getItemViewType(position: Int): Int {
        // With three items position 2 is type 1 and the rest get the default type 0; a single-item
        // list shows only the footer.
        return if (position == itemCount - 1) {
            1
        } else super.getItemViewType(position)
    }
}
