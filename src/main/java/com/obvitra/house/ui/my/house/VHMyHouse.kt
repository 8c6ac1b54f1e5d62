/*
 * Renders one entry in a list of the user's own houses: a header with the name or a completeness
 * percentage, a status icon, a review-reason row, an embedded VHHouse card and a footer of action
 * links. The constructor inflates the item layout, attaches the nested card to the container view
 * and builds a nine-level status drawable once per holder. bind then fills in text from a House,
 * picks the icon level from the state code and shows or hides each section by comparing state and
 * signState against fixed codes. The bound House is stored as the item view's tag.
 */
package com.obvitra.house.ui.my.house

import android.graphics.drawable.LevelListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.ui.house.VHHouse
import jetpack.aac.remote_data_source.bean.House

class VHMyHouse(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_my_house, parent, false)
) {
    val tvName: TextView = itemView.findViewById(R.id.tv_name)
    val tvPercent: TextView = itemView.findViewById(R.id.tv_percent)
    val ivStatus: ImageView = itemView.findViewById(R.id.iv_status)
    val tvReason: TextView = itemView.findViewById(R.id.tv_reason)
    val tvViewDelegationAgreement: TextView =
        itemView.findViewById(R.id.tv_view_delegation_agreement)
    val tvDelete: TextView = itemView.findViewById(R.id.tv_delete)
    val tvEdit: TextView = itemView.findViewById(R.id.tv_edit)
    val tvProgress: TextView = itemView.findViewById(R.id.tv_progress)
    val tvPerfect: TextView = itemView.findViewById(R.id.tv_perfect)
    val container: ViewGroup = itemView.findViewById(R.id.container)
    /**
     * The nested card holder is built against container, but it is only added to it in init; its
     * bind is called from this holder's bind.
     */
    val vhHouse = VHHouse(container)
    val layoutHeader: View = itemView.findViewById(R.id.layout_header)
    val layoutReason: View = itemView.findViewById(R.id.layout_reason)
    val layoutHouse: View = itemView.findViewById(R.id.layout_house)
    val layoutFooter: View = itemView.findViewById(R.id.layout_footer)

    init {
        // Index -1 appends the card after any children the layout already holds, at full width and
        // with its height wrapping the content.
        container.addView(vhHouse.itemView, -1, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val list = LevelListDrawable()
        // Order matters: a drawable's position in this list becomes its level, so ic_status_1 is
        // level 0 and ic_status_9 is level 8.
        val levels = listOf(
            R.drawable.ic_status_1, R.drawable.ic_status_2, R.drawable.ic_status_3,
            R.drawable.ic_status_4, R.drawable.ic_status_5, R.drawable.ic_status_6,
            R.drawable.ic_status_7, R.drawable.ic_status_8, R.drawable.ic_status_9,
        ).map { id ->
            val drawable = ContextCompat.getDrawable(itemView.context, id)
            list.run {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            drawable
        }
        // Each level range covers a single value, so setImageLevel has to hit an exact index from
        // 0 to 8.
        levels.forEachIndexed { index, drawable ->
            list.addLevel(index, index, drawable)
        }
        ivStatus.setImageDrawable(list)
    }

    /**
     * With a null house only the tag is updated, and every view keeps whatever the previous bind
     * left in it.
     */
    fun bind(house: House?) {
        itemView.tag = house
        if (house != null) {
            // Falls back to the community name when location is null.
            tvName.text = house.location ?: house.communityName
            tvPercent.text = "资料完善度：${house.informationPerfection}%"
            tvReason.text = house.reviewResultDesc
            // The last digit of the state code selects the status icon level
            house.state?.let { str ->
                str.substring(str.length - 1, str.length).toInt().let {
                    // State 002007 ends in 7, which gives level 6 and so ic_status_7. A null state
                    // leaves the level set by the previous bind.
                    ivStatus.setImageLevel(it - 1)
                }
            }
            vhHouse.bind(house)
            // The name and the percentage never show together: states 002001–002003 and 002007
            // show the name, and every other state, including null, shows the percentage.
            tvName.isVisible = house.state.let {
                it == "002001" ||
                        it == "002002" ||
                        it == "002003" ||
                        it == "002007"
            }
            tvPercent.isVisible = house.state.let {
                it != "002001" &&
                        it != "002002" &&
                        it != "002003" &&
                        it != "002007"
            }
            layoutReason.isVisible = house.state == "002007"
            // The embedded card is shown only for 002004–002006, 002008 and 002009.
            layoutHouse.isVisible = house.state.let {
                it == "002004" ||
                        it == "002005" ||
                        it == "002006" ||
                        it == "002008" ||
                        it == "002009"
            }
            // The card is fully opaque only in 002004, and every other state dims it to 30%.
            container.alpha = if (house.state == "002004") 1F else 0.3F
            // The footer is hidden for 002001–002003, so the link rules below only take effect in
            // the remaining states.
            layoutFooter.isVisible = house.state.let {
                it != "002001" &&
                        it != "002002" &&
                        it != "002003"
            }
            // The agreement link follows the separate signing state, not the review state.
            tvViewDelegationAgreement.isVisible = house.signState == "095003"
            tvDelete.isVisible = house.state.let {
                it == "002001" ||
                        it == "002002" ||
                        it == "002005" ||
                        it == "002006" ||
                        it == "002007"
            }
            // 002007 is the only state that shows both the reason row and the edit link.
            tvEdit.isVisible = house.state == "002007"
            tvProgress.isVisible = house.state.let {
                it == "002006" ||
                        it == "002008" ||
                        it == "002009"
            }
            tvPerfect.isVisible = house.state == "002004"
        }
    }
}
