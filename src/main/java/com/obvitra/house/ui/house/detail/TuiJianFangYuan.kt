/*
 * Builds a white card with rounded corners that lists recommended houses. A mask image sits at the
 * top, and a vertical column is drawn over it with a title, a list of house rows and a "more"
 * button. The card's public setters pass straight through to that inner column, which hands list
 * updates on to the row container. A tap on a row calls onItemClick with that row's House, and a
 * tap on the button calls onMoreHouseClick.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.components.HouseItemView
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import jetpack.aac.remote_data_source.bean.House

//推荐房源
class TuiJianFangYuan(
    context: Context,
    onItemClick: (House) -> Unit,
    onMoreHouseClick: () -> Unit
) : MaterialCardView(context) {
    private val ivMask: ImageView
    private val tjfyView: TJFYView

    init {
        ivMask = ImageView(context).apply {
            setBackgroundResource(R.drawable.ic_house_detail_tjfy_mask)
        }
        tjfyView = TJFYView(context, onItemClick, onMoreHouseClick)
        // The mask is added before tjfyView, so FrameLayout draws it underneath; Gravity.TOP pins
        // it to the top of the card, and its height comes from its drawable.
        addView(ivMask, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP))
        addView(tjfyView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
    }

    fun setTitleMore(title: String, more: String) {
        tjfyView.setTitleMore(title, more)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button also gives back its 10dp top margin.
     */
    fun showMore(isVisible: Boolean) {
        tjfyView.showMore(isVisible)
    }

    fun updateUI(
        list: List<House>,
    ) {
        tjfyView.updateUI(list)
    }

    private class TJFYView(
        context: Context,
        onItemClick: (House) -> Unit,
        onMoreClick: () -> Unit
    ) : LinearLayout(context) {
        private val tvTitle: HDTitleTextView
        private val tjfyLayout: TJFYLayout
        private val tvMore: HDButtonTextView

        init {
            tvTitle = HDTitleTextView(context).apply {
                text = "推荐房源"
            }
            tjfyLayout = TJFYLayout(context, onItemClick)
            tvMore = HDButtonTextView(context, onMoreClick).apply {
                text = "查看更多二手房"
            }

            addView(tvTitle, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                rightMargin = dpToPxInt(4f)
                leftMargin = dpToPxInt(4f)
            })
            addView(tjfyLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPxInt(10f)
            })
            addView(tvMore, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPxInt(10f)
            })

            orientation = VERTICAL
            setPadding(
                dpToPxInt(8f),
                dpToPxInt(16f),
                dpToPxInt(8f),
                dpToPxInt(16f)
            )
        }

        fun setTitleMore(title: String, more: String) {
            tvTitle.text = title
            tvMore.text = more
        }

        fun updateUI(list: List<House>) {
            tjfyLayout.updateUI(list)
        }

        fun showMore(isVisible: Boolean) {
            tvMore.visibility = if (isVisible) VISIBLE else GONE
        }
    }

    /**
     * Vertical container whose rows are rebuilt from scratch on each updateUI call.
     */
    private class TJFYLayout(
        context: Context,
        private val onItemClick: (House) -> Unit
    ) : LinearLayout(context) {
        init {
            orientation = VERTICAL
        }

        fun updateUI(list: List<House>) {
            // Every update drops the old rows and creates new views for each House, so an empty
            // list leaves the container blank.
            if (childCount != 0) {
                removeAllViews()
            }
            list.forEach { house ->
                createItemView().apply {
                    setOnClickListener {
                        onItemClick(house)
                    }

                    (getChildAt(0) as HouseItemView).apply {

                        // Blank parts are skipped, and the room part needs both counts, e.g.
                        // bedNum "3", sittingNum "2", construction "89", blank toward,
                        // communityName "A" gives "3室2厅/89㎡/A".
                        val buildDesc = mutableListOf<String>()
                        if (!house.bedNum.isNullOrBlank() && !house.sittingNum.isNullOrBlank()) {
                            buildDesc.add("${house.bedNum}室${house.sittingNum}厅")
                        }
                        if (!house.construction.isNullOrBlank()) {
                            buildDesc.add("${house.construction}㎡")
                        }
                        if (!house.toward.isNullOrBlank()) {
                            buildDesc.add(house.toward.toString())
                        }
                        if (!house.communityName.isNullOrBlank()) {
                            buildDesc.add(house.communityName.toString())
                        }

                        updateUI(
                            house.imageUrl,
                            house.mainTitle,
                            buildDesc.joinToString("/"),
                            house.houseTagList?.mapNotNull { it.value }?.filter { it.isNotBlank() },
                            house.price?.split(".")?.firstOrNull() to  "万",
                            house.unitPrice?.split(".")?.firstOrNull()  to "元/㎡",
                            house.priceType,
                            house.priceContent
                        )
                    }

                    // The label is needed because, inside apply, an unqualified addView would add
                    // to the wrapper FrameLayout itself.
                    this@TJFYLayout.addView(
                        this, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                            topMargin = dpToPxInt(8f)
                            bottomMargin = dpToPxInt(8f)
                        })
                }
            }
        }

        private fun createItemView(): FrameLayout {
            return FrameLayout(context).apply {
                addView(
                    HouseItemView(context),
                    FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                )
            }
        }
    }
}
