/*
 * Builds and fills one booking row in a RecyclerView. The constructor inflates the row, embeds a
 * VHHouse summary in its container and attaches the tag and image adapters. bind then shows the
 * house and sets labels and button visibility from the booking's reserveStatus. Comment tags,
 * remark text and images come from the same House object, and they appear only for a commented
 * booking whose status is 047003.
 */
package com.obvitra.house.ui.my.booking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.ui.house.VHHouse
import jetpack.aac.remote_data_source.bean.House

class VHBooking(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_booking, parent, false)
    ) {

    val layoutReason: View = itemView.findViewById(R.id.layout_reason)
    val tvTimeKey: TextView = itemView.findViewById(R.id.tv_time_key)
    val tvTime: TextView = itemView.findViewById(R.id.tv_time)
    val container: ViewGroup = itemView.findViewById(R.id.container)
    val tvCancelApply: TextView = itemView.findViewById(R.id.tv_cancel_apply)
    val tvCancelWatching: TextView = itemView.findViewById(R.id.tv_cancel_watching)
    val tvRemark: TextView = itemView.findViewById(R.id.tv_remark)
    val tvDelete: TextView = itemView.findViewById(R.id.tv_delete)
    val layoutRemarks: ViewGroup = itemView.findViewById(R.id.layout_remarks)
    val tvRemarkTitle: TextView = itemView.findViewById(R.id.tv_remark_title)
    val rvTag: RecyclerView = itemView.findViewById(R.id.rv_tag)
    val tvDescribe: TextView = itemView.findViewById(R.id.tv_describe)
    val rvImage: RecyclerView = itemView.findViewById(R.id.rv_image)
    val tvReason: TextView = itemView.findViewById(R.id.tv_reason)

    /**
     * Created on the container here and attached to it in init below.
     */
    val vhHouse: VHHouse = VHHouse(container)
    val lineSeparator: String = System.lineSeparator()
    val tagAdapter: TagAdapter = TagAdapter()
    val imageAdapter: ImageAdapter = ImageAdapter()

    init {
        // Index -1 appends the view after any views the container already holds. The width matches
        // the container and the height wraps the house summary.
        container.addView(vhHouse.itemView, -1, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        rvTag.adapter = tagAdapter
        rvImage.adapter = imageAdapter
        // The decoration is added once here because decorations stack if they are added on every
        // bind.
        rvImage.addItemDecoration(IDImage())
    }

    fun bind(house: House?) {
        // Keeps the bound House, or null, on the row view, so code that holds only the view can
        // read it back.
        itemView.tag = house
        // Rental listings carry a pay type
        if (house?.payType != null) {
            vhHouse.bindRentHouse(house)
        } else {
            vhHouse.bind(house)
        }
        // With a null house only the house summary is bound, and the booking labels and buttons
        // keep the state from this holder's previous bind.
        if (house != null) {
            // Statuses 047001, 047002 and 047004 share the reservation-time label, 047003 gets the
            // viewing-time label, and any other code gets the cancel-time label.
            tvTimeKey.text = when (house.reserveStatus) {
                "047001" -> "预约时间："
                "047002" -> "预约时间："
                "047003" -> "看房时间："
                "047004" -> "预约时间："
                else -> "取消时间"
            }
            tvTime.text = house.reserveDate
            // Each of these three actions shows for exactly one status; for example, 047002 shows
            // only the cancel-watching button.
            tvCancelApply.visibility = if (house.reserveStatus == "047001") View.VISIBLE else View.GONE
            tvCancelWatching.visibility = if (house.reserveStatus == "047002") View.VISIBLE else View.GONE
            tvRemark.visibility = if (house.reserveStatus == "047003") View.VISIBLE else View.GONE
            tvDelete.visibility =
                when (house.reserveStatus) {
                    "047003", "047004", "047007" -> View.VISIBLE
                    else -> View.GONE
                }
            layoutRemarks.visibility = if (house.reserveStatus == "047003" && house.isComment == "1") View.VISIBLE else View.GONE
            // The lists are resubmitted only when the remarks block is visible; otherwise the
            // hidden adapters keep their earlier items.
            if (house.reserveStatus == "047003" && house.isComment == "1") {
                tagAdapter.submitList(house.commentTag)
                tvDescribe.text = house.commentRemark
                imageAdapter.submitList(house.commentImage)
                tvDescribe.visibility = if (house.commentRemark?.isNotEmpty() == true) View.VISIBLE else View.GONE
            }

            tvReason.text = house.reason
            // The reason text is set for every status, but its layout shows only for 047004 and
            // 047007.
            layoutReason.visibility = if (house.reserveStatus == "047004" || house.reserveStatus == "047007") View.VISIBLE else View.GONE
        }
    }

}
