/*
 * Binds one house record to a card in a RecyclerView list. The holder inflates its layout and
 * keeps a single view binding, and it rescales the background image on every layout pass. bind
 * loads the cover through Glide, picks a state badge and enables the remove and modify actions. It
 * then asks resolveSale and resolveRent for the contents of the sale and rent rows. Both resolvers
 * turn the record's state plus its sale or rent state into a RowState, and any pair they do not
 * list yields the empty default.
 */
package com.obvitra.house.ui.publish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.databinding.Item1228HousePageBinding
import jetpack.aac.remote_data_source.bean.H1228

/**
 * Inflates item_1228_house_page without attaching it to the parent, because RecyclerView attaches
 * holder views itself.
 */
class VHHousePage(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_1228_house_page, parent, false
    )
) {
    /**
     * The binding is created once per holder, so the layout listener below is registered only
     * once. On each layout it recomputes the pivot from the current width, which keeps the pivot
     * centred if the view is resized. With a height of 342 px, the shift is 342 × -0.020467836 ≈
     * -7 px.
     */
    val binding: Item1228HousePageBinding = Item1228HousePageBinding.bind(
        itemView
    ).apply {
        // Enlarge the background around its top centre and shift it slightly upwards
        itemView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            ivBg.pivotX = ivBg.width / 2f
            ivBg.pivotY = 0f
            ivBg.scaleX = 1.089171f
            ivBg.scaleY = 1.089171f
            ivBg.translationY = ivBg.height * -0.020467836f
        }
    }

    fun bind(h1228: H1228?) {
        binding.apply {
            // A null record returns from the apply block, and every view keeps whatever it showed
            // before.
            h1228 ?: return@apply
            Glide
                .with(ivCover)
                .load(h1228.httpCoverUrl)
                .into(ivCover)
            // Any code other than the four listed maps to 0, and setBackgroundResource(0) removes
            // the badge background.
            val bg = when (h1228.state) {
                "130001" -> {
                    R.drawable.ic_1228_house_state_dsh
                }
                "130002" -> {
                    R.drawable.ic_1228_house_state_shz
                }
                "130003" -> {
                    R.drawable.ic_1228_house_state_wtg
                }
                "130004" -> {
                    R.drawable.ic_1228_house_state_shtg
                }
                else -> {
                    0
                }
            }
            ivBg.setBackgroundResource(bg)
            tvState.text = h1228.stateStr
            tvTitle.text = h1228.communityName
            tvSubTitle.text = h1228.location
            // Remove and modify are enabled only for states 130001 and 130003. States 130002 and
            // 130004 and any unknown code disable both.
            tvRemove.isEnabled = h1228.state == "130001" || h1228.state == "130003"
            tvModify.isEnabled = h1228.state == "130001" || h1228.state == "130003"

            // Each row comes from a resolver that reads the same record. An empty RowState sets
            // null texts, which clear the views, and it disables the button.
            val saleRow = resolveSale(h1228)
            tvSaleTitle.text = saleRow.title
            tvSalePrice.text = saleRow.price
            tvSaleBtn.text = saleRow.btn
            tvSaleBtn.isEnabled = saleRow.isClickable
            // This compares against titles that resolveSale produces, so the detail icon shows
            // only for state 130004 with sellState 131002 or 131003. Any change to those literals
            // in resolveSale must be matched here.
            ivSaleDetail.visibility =
                if (saleRow.title == "出售中" || saleRow.title == "已出售") View.VISIBLE else View.GONE
            val rentRow = resolveRent(h1228)
            tvRentTitle.text = rentRow.title
            tvRentPrice.text = rentRow.price
            tvRentBtn.text = rentRow.btn
            tvRentBtn.isEnabled = rentRow.isClickable
            // The same coupling holds for the rent titles: the icon is visible only for state
            // 130004 with rentState 131002 or 131003.
            ivRentDetail.visibility =
                if (rentRow.title == "出租中" || rentRow.title == "已出租") View.VISIBLE else View.GONE
        }

    }

    /**
     * Maps state and sellState to the sale row's contents. Any code pair not listed gives an empty
     * RowState, so the title, price and button are cleared and the button is disabled.
     */
    private fun resolveSale(h1228: H1228?): RowState {
        // A null price, or one that parses to zero, shows 暂无价格; any other value gets the 万 suffix
        // on its raw text. For example, "0.00" gives 暂无价格 and "120" gives "120万". A non-numeric
        // "abc" parses to null, which is not 0f, so it gives "abc万".
        val proPrice = h1228?.sellPrice?.run {
            if (toFloatOrNull() == 0f) {
                "暂无价格"
            } else {
                "${this}万"
            }
        } ?: "暂无价格"
        // States 130001 to 130003 accept only sellState 131001 or 131004, while 130004 also
        // accepts 131002 and 131003. The button is enabled in states 130001 and 130004 and
        // disabled in 130002 and 130003.
        when (h1228?.state) {
            "130001" -> {
                return when (h1228?.sellState) {
                    "131001" -> {
                        RowState(
                            "未出售",
                            proPrice,
                            "我要出售",
                            true,
                        )
                    }
                    "131004" -> {
                        RowState(
                            "未出售",
                            proPrice,
                            "暂不出售",
                            true,
                        )
                    }
                    else -> {
                        RowState()
                    }
                }
            }
            "130002" -> {
                return when (h1228?.sellState) {
                    "131001" -> {
                        RowState(
                            "未出售",
                            proPrice,
                            "我要出售",
                            false,
                        )
                    }
                    "131004" -> {
                        RowState(
                            "未出售",
                            proPrice,
                            "暂不出售",
                            false,
                        )
                    }
                    else -> {
                        RowState()
                    }
                }
            }
            "130003" -> {
                return when (h1228?.sellState) {
                    "131001" -> {
                        RowState(
                            "未出售",
                            proPrice,
                            "我要出售",
                            false,
                        )
                    }
                    "131004" -> {
                        RowState(
                            "未出售",
                            proPrice,
                            "暂不出售",
                            false,
                        )
                    }
                    else -> {
                        RowState()
                    }
                }
            }
            "130004" -> {
                return when (h1228?.sellState) {
                    "131001" -> {
                        RowState(
                            "未出售",
                            proPrice,
                            "我要出售",
                            true,
                        )
                    }
                    "131002" -> {
                        RowState(
                            "出售中",
                            proPrice,
                            "暂不出售",
                            true,
                        )
                    }
                    "131003" -> {
                        RowState(
                            "已出售",
                            proPrice,
                            "暂不出售",
                            true,
                        )
                    }
                    "131004" -> {
                        RowState(
                            "未出售",
                            proPrice,
                            "暂不出售",
                            true,
                        )
                    }
                    else -> {
                        RowState()
                    }
                }
            }
        }
        // This is reached when the state is null or matches none of the four codes, including when
        // the record itself is null.
        return RowState()
    }

    /**
     * Mirrors resolveSale for the rent row, reading rentPrice and rentState instead. It uses the
     * same code pairs and enabled flags, with rent wording in place of sale wording.
     */
    private fun resolveRent(h1228: H1228?): RowState {
        // The price rule is the same as for sale, but with the 元/月 suffix: "3500" becomes
        // "3500元/月", while null, "0" and "0.0" become 暂无价格.
        val proPrice = h1228?.rentPrice?.run {
            if (toFloatOrNull() == 0f) {
                "暂无价格"
            } else {
                "${this}元/月"
            }
        } ?: "暂无价格"
        // Only state 130004 accepts rentState 131002 and 131003. In states 130001 to 130003, any
        // rentState other than 131001 or 131004 falls to the empty RowState.
        when (h1228?.state) {
            "130001" -> {
                return when (h1228?.rentState) {
                    "131001" -> {
                        RowState(
                            "未出租",
                            proPrice,
                            "我要出租",
                            true,
                        )
                    }
                    "131004" -> {
                        RowState(
                            "未出租",
                            proPrice,
                            "暂不出租",
                            true,
                        )
                    }
                    else -> {
                        RowState()
                    }
                }
            }
            "130002" -> {
                return when (h1228?.rentState) {
                    "131001" -> {
                        RowState(
                            "未出租",
                            proPrice,
                            "我要出租",
                            false,
                        )
                    }
                    "131004" -> {
                        RowState(
                            "未出租",
                            proPrice,
                            "暂不出租",
                            false,
                        )
                    }
                    else -> {
                        RowState()
                    }
                }
            }
            "130003" -> {
                return when (h1228?.rentState) {
                    "131001" -> {
                        RowState(
                            "未出租",
                            proPrice,
                            "我要出租",
                            false,
                        )
                    }
                    "131004" -> {
                        RowState(
                            "未出租",
                            proPrice,
                            "暂不出租",
                            false,
                        )
                    }
                    else -> {
                        RowState()
                    }
                }
            }
            "130004" -> {
                return when (h1228?.rentState) {
                    "131001" -> {
                        RowState(
                            "未出租",
                            proPrice,
                            "我要出租",
                            true,
                        )
                    }
                    "131002" -> {
                        RowState(
                            "出租中",
                            proPrice,
                            "暂不出租",
                            true,
                        )
                    }
                    "131003" -> {
                        RowState(
                            "已出租",
                            proPrice,
                            "暂不出租",
                            true,
                        )
                    }
                    "131004" -> {
                        RowState(
                            "未出租",
                            proPrice,
                            "暂不出租",
                            true,
                        )
                    }
                    else -> {
                        RowState()
                    }
                }
            }
        }
        // This is the fallback for a null record or for a state outside the four codes.
        return RowState()
    }

    /**
     * Holds the display contents of one sale or rent row. The all-default instance clears the
     * texts and leaves the button disabled, and only price is declared as a var.
     */
    data class RowState(
        val title: String? = null,
        var price: String? = null,
        val btn: String? = null,
        val isClickable: Boolean = false,
    )
}
