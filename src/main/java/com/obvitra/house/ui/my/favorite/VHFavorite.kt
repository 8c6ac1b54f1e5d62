/*
 * Binds one favorite house to a list row. The row layout is inflated once, a HouseItemCardView is
 * appended to its container, and the backgrounds and state-icon levels are built in init. bind
 * fills the card with image, title, attribute line, tags and prices. It then picks the rental or
 * second-hand path from house.type, which sets the state icon level and shows or hides the mask,
 * state icon and delete label. Last, it sets the un-collect layer.
 */
package com.obvitra.house.ui.my.favorite

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LevelListDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.obvitra.house.R
import com.obvitra.house.components.HouseItemCardView
import com.obvitra.house.databinding.ItemHouseFavoriteBinding
import com.obvitra.house.ui.house.VHHouse
import com.obvitra.house.util.dpToPx
import jetpack.aac.remote_data_source.bean.House

class VHFavorite(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_house_favorite,
            parent,
            false
        )
    ) {
    val binding = ItemHouseFavoriteBinding.bind(itemView)
    private val houseItemCardView = HouseItemCardView(itemView.context)

    init {
        // Index -1 appends the card after any views already in the container.
        binding.container.addView(houseItemCardView, -1, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        binding.ivMask.background = GradientDrawable().apply {
            setColor(Color.parseColor("#D1F9F9F9"))
            cornerRadius = itemView.dpToPx(6f)
        }
        // Level 0 is transparent, so setImageLevel(0) blanks the icon, while levels 1 to 4 pick
        // the state drawables.
        binding.ivHouseState.setImageDrawable(
            LevelListDrawable().apply {
                addLevel(0, 0, ColorDrawable(Color.TRANSPARENT))
                addLevel(1, 1, ContextCompat.getDrawable(itemView.context, R.drawable.ic_house_state_5))
                addLevel(2, 2, ContextCompat.getDrawable(itemView.context, R.drawable.ic_house_state_8))
                addLevel(3, 3, ContextCompat.getDrawable(itemView.context, R.drawable.ic_house_state_9))
                addLevel(4, 4, ContextCompat.getDrawable(itemView.context, R.drawable.ic_house_state_6))
            }
        )
        binding.tvDelete.background = GradientDrawable().apply {
            cornerRadius = SizeUtils.dp2px(5f).toFloat()
            setStroke(SizeUtils.dp2px(0.5f), Color.parseColor("#E0E0E0"))
        }
        binding.layoutUnCollect.background = GradientDrawable().apply {
            setColor(Color.parseColor("#33000000"))
            cornerRadius = itemView.dpToPx(6f)
        }
    }

    fun bind(house: House?) {

        if (house != null) {
            // Each part is skipped when null or blank. For example, bedNum 3, sittingNum 2 and
            // construction 89, with toward and communityName blank, give 3室2厅/89㎡.
            val attrText = buildString {
                val bedNum = house.bedNum
                if (!bedNum.isNullOrBlank()) {
                    append("${bedNum}室")
                }
                val sittingNum = house.sittingNum
                if (!sittingNum.isNullOrBlank()) {
                    append("${sittingNum}厅")
                }
                val construction = house.construction
                if (!construction.isNullOrBlank()) {
                    append("/${house.construction}㎡")
                }
                val toward = house.toward
                if (!toward.isNullOrBlank()) {
                    append("/${house.toward}")
                }
                val communityName = house.communityName
                if (!communityName.isNullOrBlank()) {
                    append("/${house.communityName}")
                }
            }

            houseItemCardView.updateUI(
                house.imageUrl,
                house.mainTitle,
                attrText,
                house.houseTagList?.mapNotNull { it.value }?.filter { it.isNotBlank() },
                house.price to if (house.payType == null) "万" else "元/月",
                if (house.payType == null) {
                    house.unitPrice to "元/㎡"
                } else {
                    house.payType to null
                },
                house.priceType,
                house.priceContent
            )
        }

        // A null house skips the card update and takes this else branch, where bindErShouFang does
        // nothing, so only the icon level and the un-collect layer are reset.
        if (house?.type == "121002") {
            //租房
            binding.ivHouseState.setImageLevel(1)
            // For a non-null house, bindZuFang sets the final level and replaces the one just set.
            bindZuFang(house)
        } else {
            //二手房
            binding.ivHouseState.setImageLevel(0)
            bindErShouFang(house)
        }
        // Only an explicit true shows the layer; null or false hides it.
        binding.layoutUnCollect.isVisible = house?.isUnCollect == true
    }

    private fun bindZuFang(house: House?) {
        if (house != null) {
            // A non-null state wins over houseState and is written back into the House object, so
            // later binds of the same object see the merged value.
            house.houseState = house.state ?: house.houseState
            // Mask, icon and delete label share one condition: all three show only when houseState
            // is 111003, and the icon then uses level 1.
            binding.ivMask.isVisible = house.houseState == "111003"
            binding.ivHouseState.isVisible = house.houseState == "111003"
            binding.tvDelete.isVisible = house.houseState == "111003"
            if (house.houseState == "111003") {
                binding.ivHouseState.setImageLevel(1)
            } else {
                binding.ivHouseState.setImageLevel(0)
            }
        }
    }

    private fun bindErShouFang(house: House?) {
        if (house != null) {
            house.houseState = house.state ?: house.houseState
            // All three overlays follow VHHouse.getViewType: they are shown together when it
            // returns 4 and hidden together otherwise.
            if (VHHouse.getViewType(house.houseState) == 4) {
                binding.ivMask.isVisible = true
                binding.ivHouseState.isVisible = true
                binding.tvDelete.isVisible = true
            } else {
                binding.ivMask.isVisible = false
                binding.ivHouseState.isVisible = false
                binding.tvDelete.isVisible = false
            }
            // The level is set even when the icon is hidden. Codes 002005 and 002010 both use
            // level 1, and any other code, including null, uses the transparent level 0.
            when (house.houseState) {
                "002005" -> binding.ivHouseState.setImageLevel(1)
                "002006" -> binding.ivHouseState.setImageLevel(4)
                "002008" -> binding.ivHouseState.setImageLevel(2)
                "002009" -> binding.ivHouseState.setImageLevel(3)
                "002010" -> binding.ivHouseState.setImageLevel(1)
                else -> binding.ivHouseState.setImageLevel(0)
            }
        }
    }
}
