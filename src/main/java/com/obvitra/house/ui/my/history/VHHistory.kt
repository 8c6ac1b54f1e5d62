/*
 * Builds and binds one row of the history list: a full-width HouseItemCardView covered by a
 * translucent rounded overlay that holds a state badge. bind turns a House into the card's summary
 * text, tags and price pairs, and their form depends on whether type is "121002". It then decides
 * whether the overlay shows and which level of a LevelListDrawable the badge displays. The view
 * tree is built once in init and reused, so each non-null bind resets the overlay's visibility and
 * the badge level.
 */
package com.obvitra.house.ui.my.history

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LevelListDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.components.HouseItemCardView
import com.obvitra.house.ui.house.VHHouse
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.House

class VHHistory(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {

    private val houseItemCardView = HouseItemCardView(itemView.context)
    private val ivState = ImageView(itemView.context)
    private val frameLayout = FrameLayout(itemView.context)

    init {
        with(itemView as FrameLayout) {
            // The badge is the overlay's only child and has fixed 42x41dp params with no gravity,
            // so it sits at the overlay's top-left corner.
            frameLayout.addView(
                ivState,
                FrameLayout.LayoutParams(
                    frameLayout.dpToPxInt(42F),
                    frameLayout.dpToPxInt(41F)
                )
            )
            frameLayout.background = GradientDrawable().apply {
                setColor(Color.parseColor("#D1F9F9F9"))
                cornerRadius = frameLayout.dpToPx(6F)
            }

            addView(
                houseItemCardView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
            // The overlay is added after the card so it draws on top. MATCH_PARENT inside a row
            // sized by the WRAP_CONTENT card makes it cover the whole card.
            addView(
                frameLayout,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )

            // Levels 0 to 4 map to a transparent drawable and four state icons; bind picks one
            // with setImageLevel.
            ivState.setImageDrawable(LevelListDrawable().apply {
                addLevel(0, 0, ColorDrawable(Color.TRANSPARENT))
                addLevel(
                    1,
                    1,
                    ContextCompat.getDrawable(context, R.drawable.ic_house_state_5)
                )
                addLevel(
                    2,
                    2,
                    ContextCompat.getDrawable(context, R.drawable.ic_house_state_8)
                )
                addLevel(
                    3,
                    3,
                    ContextCompat.getDrawable(context, R.drawable.ic_house_state_9)
                )
                addLevel(
                    4,
                    4,
                    ContextCompat.getDrawable(context, R.drawable.ic_house_state_6)
                )
            })
        }
    }

    fun bind(house: House?, type: String) {

        // A null house returns early, so the previous binding's content, overlay visibility and
        // badge level stay in place.
        house ?: return

        // Joins the non-blank fields in order, each with its unit suffix. Slashes come only before
        // area, orientation and community, so bedNum 3, sittingNum 2 and construction 89 give
        // 3室2厅/89㎡, while a lone toward value starts with a slash.
        val houseContent = StringBuilder().apply {
            if (!house.bedNum?.takeUnless { it.isBlank() }.isNullOrEmpty()) {
                append("${house.bedNum}室")
            }
            if (!house.sittingNum?.takeUnless { it.isBlank() }.isNullOrEmpty()) {
                append("${house.sittingNum}厅")
            }
            if (!house.construction?.takeUnless { it.isBlank() }.isNullOrEmpty()) {
                append("/${house.construction}㎡")
            }
            if (!house.toward?.takeUnless { it.isBlank() }.isNullOrEmpty()) {
                append("/${house.toward}")
            }
            if (!house.communityName?.takeUnless { it.isBlank() }.isNullOrEmpty()) {
                append("/${house.communityName}")
            }
        }.toString()

        val imageUrl = house.imageUrl
        val houseArea = house.mainTitle
        // Null or blank tag values are dropped; a null tag list stays null.
        val houseTags = house.houseTagList?.mapNotNull {
            it.value
        }?.filter {
            it.isNotBlank()
        }
        // Prices are passed as value-to-suffix pairs. For type 121002 the second pair carries
        // payType with a null suffix in place of unitPrice.
        val housePrice = house.price to (if (type == "121002") "元/月" else "万")
        val houseUnitPrice =
            if (type == "121002") (house.payType to null) else (house.unitPrice to "元/㎡")
        val priceType = house.priceType
        val payDescribe = house.priceContent

        houseItemCardView.updateUI(
            imageUrl,
            houseArea,
            houseContent,
            houseTags,
            housePrice,
            houseUnitPrice,
            priceType,
            payDescribe,
        )

        // state is used when it is set; houseState is used only when state is null.
        val state = house.state ?: house.houseState

        // Level of the state badge drawable; 0 shows nothing
        val stateValue: Int = run {
            // For type 121002, only state 111003 gives level 1. Other types map five codes to
            // levels 1–4, with 002005 and 002010 both giving 1; every other case falls through to
            // 0.
            if (type == "121002") {
                if (state == "111003") {
                    return@run 1
                }
            } else {
                return@run when (state) {
                    "002005" -> {
                        1
                    }
                    "002008" -> {
                        2
                    }
                    "002009" -> {
                        3
                    }
                    "002006" -> {
                        4
                    }
                    "002010" -> {
                        1
                    }
                    else -> {
                        0
                    }
                }
            }
            0
        }

        // Visibility is computed separately from stateValue; for types other than 121002 it
        // depends only on VHHouse.getViewType returning 4.
        val isShowState = if (type == "121002") {
            state == "111003"
        } else {
            VHHouse.getViewType(state) == 4
        }

        frameLayout.visibility = if (isShowState) View.VISIBLE else View.GONE
        // The level is set on every non-null bind, which replaces any badge left over from the row
        // this holder showed before.
        ivState.setImageLevel(stateValue)
    }
}
