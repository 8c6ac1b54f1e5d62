/*
 * Turns a paged stream of House items into RecyclerView rows, each a HouseItemCardView. Paging
 * delivers the items, and the diff callback matches them by houseId. Each bind builds the subtitle
 * and picks the picture from the current switch value. Taps resolve the holder's current position
 * and pass that item to onHouseClick. The switch is plain adapter state: changing it rebinds
 * nothing, so the caller must refresh the rows, as HouseCoordinatorLayout does.
 */
package com.obvitra.house.ui.house

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.HouseItemCardView
import jetpack.aac.remote_data_source.bean.House

/**
 * The paged houses of the house centre. With the 户型图 switch on ([setSwitch]) a card shows the
 * house's floor plan where it has one, otherwise its photo.
 */
class HouseCenterAdapter(private val onHouseClick: (House) -> Unit) :
    PagingDataAdapter<House, HouseCenterAdapter.VHHouseCenter>(diffCallback) {

    private var switchOn = false

    /**
     * The new value takes effect on each row's next bind only.
     */
    fun setSwitch(switchOn: Boolean) {
        this.switchOn = switchOn
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHHouseCenter =
        VHHouseCenter(parent).apply {
            // The card gets full width and wrapped height as a direct RecyclerView child.
            itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // The listener is set once per holder and reads the position at tap time, so it stays
            // correct after items move. A tap while the holder has no adapter position, as during
            // removal, is ignored.
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // A null placeholder item is not passed on.
                getItem(position)?.let(onHouseClick)
            }
        }

    override fun onBindViewHolder(holder: VHHouseCenter, position: Int) {
        holder.bind(getItem(position), switchOn)
    }

    class VHHouseCenter(parent: ViewGroup) : RecyclerView.ViewHolder(HouseItemCardView(parent.context)) {
        fun bind(house: House?, switchOn: Boolean) {
            // A null item is a paging placeholder: the card keeps what it showed.
            house ?: return
            // Each part is added only when it is non-blank, and the room part needs both counts.
            // Example: bedNum "3", sittingNum "2", construction "89" and toward "南" with no
            // community give "3室2厅/89㎡/南".
            val subtitle = buildList {
                val bedNum = house.bedNum?.takeIf { it.isNotBlank() }
                val sittingNum = house.sittingNum?.takeIf { it.isNotBlank() }
                if (bedNum != null && sittingNum != null) add("${bedNum}室${sittingNum}厅")
                house.construction?.takeIf { it.isNotBlank() }?.let { add("${it}㎡") }
                house.toward?.takeIf { it.isNotBlank() }?.let { add(it) }
                house.communityName?.takeIf { it.isNotBlank() }?.let { add(it) }
            }.joinToString("/")
            // The floor plan is used only with the switch on and a non-blank URL. Otherwise
            // realMapImageUrl is used if non-blank, and failing that, imageUrl as it stands.
            val image = house.layoutImageUrl?.takeIf { switchOn && it.isNotBlank() }
                ?: house.realMapImageUrl?.takeIf { it.isNotBlank() }
                ?: house.imageUrl
            (itemView as HouseItemCardView).updateUI(
                image,
                house.mainTitle,
                subtitle,
                house.houseTagList?.mapNotNull { it.value }?.filter { it.isNotBlank() },
                house.price to "万",
                house.unitPrice to "元/㎡",
                house.priceType,
                house.priceContent
            )
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<House>() {
            // Matching by houseId lets an edited house rebind in place. areContentsTheSame then
            // uses equals, so any changed field refreshes the card.
            override fun areItemsTheSame(oldItem: House, newItem: House): Boolean = oldItem.houseId == newItem.houseId
            override fun areContentsTheSame(oldItem: House, newItem: House): Boolean = oldItem == newItem
        }
    }
}
