/*
 * Builds one contract card entirely in code. The card has a header with a title and a grid of up
 * to four key/value cells, and a footer with one clickable row per part. ContractListItem only
 * places the pieces in a ConstraintLayout and passes setUiState on to HeaderView and FooterView,
 * which push text down to their nested cells. The footer is stacked under the header through a 6dp
 * Space pinned to the header's bottom, so it starts 6dp above that edge; a shadow image is
 * anchored at the same point. Phone taps and part taps go out through the two constructor
 * callbacks, and a part tap carries its row index in the list last given to setUiState.
 */
package com.obvitra.house.ui.contract

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout

import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * Keeps no data of its own, so setUiState can be called again on the same instance: the header
 * overwrites all four cells, and the footer rebuilds its rows.
 */
class ContractListItem(
    context: Context,
    onPhoneClick: (String) -> Unit,
    onPartClick: (Int) -> Unit,
) : ConstraintLayout(context) {

    private val footerView = FooterView(context, onPartClick)
    private val space = Space(context)
    private val ivShadow = ImageView(context)
    private val headerView = HeaderView(context, onPhoneClick)

    init {
        // The Space needs its id before the shadow's and footer's LayoutParams below read
        // space.id, so this assignment must stay ahead of those addView calls.
        space.id = View.generateViewId()

        ivShadow.apply {
            setBackgroundResource(R.drawable.ic_contract_item_shaow)
        }

        // Must come before the Space's LayoutParams, which read headerView.id for bottomToBottom.
        headerView.id = View.generateViewId()

        // The header is added at the end and every later view is inserted at index 0, so the final
        // child order is footer, space, shadow, header. The header is therefore drawn last and
        // covers whatever the shadow and footer draw in the 6dp overlap.
        addView(headerView, -1,
            LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                topToTop = LayoutParams.PARENT_ID
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
            }
        )
        // The shadow is 20dp tall and starts at the Space's top, which is 6dp above the header's
        // bottom, so the first 6dp of it lie under the header.
        addView(ivShadow, 0,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                dpToPxInt(20f)
            ).apply {
                topToTop = space.id
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
            }
        )
        // 头部底部向上6dp的锚点，阴影和底部视图从这里开始
        addView(space, 0,
            LayoutParams(
                0,
                dpToPxInt(6f)
            ).apply {
                bottomToBottom = headerView.id
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
            }
        )
        // Because the footer's top is pinned to the Space's top, its first 6dp sit behind the
        // header. That leaves 16dp of its 22dp top padding visible below the header.
        addView(footerView, 0,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = space.id
                bottomToBottom = LayoutParams.PARENT_ID
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
            }
        )
    }

    /**
     * Each Triple is read as (key, value, phone) by the header cells. Only the first four entries
     * are shown, and any further entries are ignored. The order of partList sets the indices that
     * onPartClick reports later.
     */
    fun setUiState(
        title: String,
        list: List<Triple<String, String, String>>,
        partList: List<ContractViewModel.PartItemUiState>,
    ) {
        headerView.setUiState(title, list)
        footerView.setUiState(partList)
    }

    /**
     * Stacks the image and then the content in a FrameLayout, so the content draws above the
     * image; the frame's own rounded 6dp background lies beneath both.
     */
    private class HeaderView(context: Context, onPhoneClick: (String) -> Unit) : FrameLayout(context) {

        private val ivBg = ImageView(context).apply {
            setBackgroundResource(R.drawable.ic_contract_item_bg)
        }
        private val headerLayout = HeaderLayout(context, onPhoneClick)

        init {
            addView(ivBg, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(headerLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(6f)
                color = ColorStateList.valueOf(Color.parseColor("#FF7B9FF5"))
            }
        }

        fun setUiState(title: String, list: List<Triple<String, String, String>>) {
            headerLayout.setUiState(title, list)
        }

        /**
         * A vertical column: the title, then the cell card 16dp below it, inside 16/24/16/16dp
         * padding (left, top, right, bottom).
         */
        private class HeaderLayout(context: Context, onPhoneClick: (String) -> Unit) : LinearLayout(context) {

            private val tvTitle = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 18f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.WHITE)
                setLineSpacing(0f, 1.2f)
            }
            private val cardLayout = CardLayout(context, onPhoneClick)

            init {
                addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                addView(cardLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(16f)
                })
                orientation = VERTICAL
                setPadding(dpToPxInt(16f), dpToPxInt(24f), dpToPxInt(16f), dpToPxInt(16f))
            }

            fun setUiState(title: String, list: List<Triple<String, String, String>>) {
                tvTitle.text = title
                cardLayout.setUiState(list)
            }

            /**
             * Always holds exactly four cells in two rows of two. Width 0 with weight 1 splits
             * each row's width evenly between its cells. The cells are created once, and only
             * their contents change afterwards.
             */
            private class CardLayout(context: Context, private val onPhoneClick: (String) -> Unit) : LinearLayout(context) {

                private val item0 = Item(context)
                private val item1 = Item(context)
                private val item2 = Item(context)
                private val item3 = Item(context)

                init {
                    addView(LinearLayout(context).apply {
                        addView(item0, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                        addView(item1, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                        gravity = Gravity.CENTER_VERTICAL
                    }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                    addView(LinearLayout(context).apply {
                        addView(item2, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                        addView(item3, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                        gravity = Gravity.CENTER_VERTICAL
                    }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                        topMargin = dpToPxInt(16f)
                    })
                    orientation = VERTICAL
                    setPadding(dpToPxInt(16f), dpToPxInt(12f), dpToPxInt(16f), dpToPxInt(12f))
                    background = GradientDrawable().apply {
                        cornerRadius = dpToPx(4f)
                        color = ColorStateList.valueOf(Color.parseColor("#FF4E7EF2"))
                    }
                }

                /**
                 * Items without a matching list entry are cleared: empty text, no icon and no
                 * listener.
                 */
                fun setUiState(list: List<Triple<String, String, String>>) {
                    // Cells are filled by position: entries 0 and 1 go to the top row, entries 2
                    // and 3 to the bottom row. For example, a list of three entries fills item0 to
                    // item2 and clears item3.
                    listOf(item0, item1, item2, item3).forEachIndexed { index, tv ->
                        val item = list.getOrNull(index) ?: Triple("", "", "")
                        tv.setUiState(item.first, item.second, item.third.isNotBlank())
                        // A blank third value means no phone: the icon stays hidden and no
                        // listener is set. A listener from an earlier call is removed.
                        if (item.third.isNotBlank()) {
                            // The lambda captures this call's phone string, so a later call that
                            // replaces the listener also changes the number that is reported.
                            tv.setOnClickListener { onPhoneClick(item.third) }
                        } else {
                            tv.setOnClickListener(null)
                        }
                    }
                }

                /**
                 * A single cell. The key keeps its natural width, the value takes the space left
                 * over and is cut to one line with an ending ellipsis, and the 14dp phone icon
                 * follows. The icon starts out GONE, so it takes no space until hasPhone is true.
                 */
                private class Item(context: Context) : LinearLayout(context) {

                    private val tvKey = MaterialTextView(context).apply {
                        includeFontPadding = false
                        textSize = 13f
                        typeface = Typeface.DEFAULT
                        setTextColor(Color.parseColor("#FFDCE5FC"))
                    }
                    private val tvValue = MaterialTextView(context).apply {
                        includeFontPadding = false
                        textSize = 14f
                        typeface = Typeface.DEFAULT_BOLD
                        setTextColor(Color.WHITE)
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    private val ivPhone = ImageView(context).apply {
                        setBackgroundResource(R.drawable.ic_contract_item_phone)
                        visibility = View.GONE
                    }

                    init {

                        addView(tvKey, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                        addView(tvValue, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                            leftMargin = dpToPxInt(10f)
                        })
                        addView(ivPhone, LayoutParams(dpToPxInt(14f), dpToPxInt(14f)).apply {
                            leftMargin = dpToPxInt(4f)
                        })
                        orientation = HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL
                    }

                    /**
                     * hasPhone only shows or hides the icon; the click listener is set by
                     * CardLayout.setUiState.
                     */
                    fun setUiState(key: String, value: String, hasPhone: Boolean) {
                        tvKey.text = key
                        tvValue.text = value
                        ivPhone.visibility = if (hasPhone) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    /**
     * Unlike the header cells, rows are not reused: each setUiState throws away every row and
     * builds new ones, so the number of child views always matches the list size. The right
     * padding is 0, so rows reach the right edge.
     */
    private class FooterView(context: Context, private val onPartClick: (Int) -> Unit) : LinearLayout(context) {
        init {
            orientation = VERTICAL
            setPadding(dpToPxInt(16f), dpToPxInt(22f), 0, dpToPxInt(16f))
            background = GradientDrawable().apply {
                val radius = dpToPx(6f)
                // cornerRadii takes x/y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners, so only the two bottom corners are rounded. The square top
                // edge is the part that sits behind the header.
                cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
                color = ColorStateList.valueOf(Color.parseColor("#FFFFFFFF"))
            }
        }

        fun setUiState(list: List<ContractViewModel.PartItemUiState>) {
            // Clearing first stops repeated calls from adding duplicate rows. An empty list leaves
            // the footer with padding only.
            removeAllViews()
            list.forEachIndexed { index, partItemUiState ->
                val item = Item(context)
                item.setUiState(partItemUiState.signStateStr, partItemUiState.partTypeName)
                // Each row captures its own index, which is its position in this list and not any
                // id.
                item.setOnClickListener { onPartClick(index) }
                addView(item, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    // The first row has no top margin, so the 22dp padding alone sets the gap
                    // above it; later rows are spaced 12dp apart.
                    if (index > 0) {
                        topMargin = dpToPxInt(12f)
                    }
                })
            }
        }

        /**
         * A row holds a state badge, then the name filling the remaining width by weight, then a
         * 13dp arrow. Each child gets its layoutParams when it is created, so the plain addView
         * calls in init keep them.
         */
        private class Item(context: Context) : LinearLayout(context) {
            private val tvState = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 13f
                typeface = Typeface.DEFAULT
                setTextColor(Color.WHITE)
                setPadding(dpToPxInt(8f), dpToPxInt(4f), dpToPxInt(8f), dpToPxInt(4f))
                background = GradientDrawable().apply {
                    cornerRadius = dpToPx(4f)
                    color = ColorStateList.valueOf(Color.parseColor("#FF4E7EF2"))
                }
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            }

            private val tvName = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 13f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#FF111C34"))
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                    leftMargin = dpToPxInt(8f)
                }
            }

            private val ivArrow = ImageView(context).apply {
                setBackgroundResource(R.drawable.ic_contract_item_arrow)
                layoutParams = LayoutParams(dpToPxInt(13f), dpToPxInt(13f))
            }

            init {
                addView(tvState)
                addView(tvName)
                addView(ivArrow)
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                background = GradientDrawable().apply {
                    // LEFT_RIGHT with two colours gives a linear fade from the first colour at the
                    // left edge to the second at the right edge.
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    cornerRadius = dpToPx(4f)
                    colors = intArrayOf(
                        Color.parseColor("#FFE5EDFF"),
                        Color.parseColor("#FFFFFFFF")
                    )
                }
                setPadding(dpToPxInt(8f), dpToPxInt(8f), dpToPxInt(12f), dpToPxInt(8f))
            }

            /**
             * Changes only the text; the click listener is attached by FooterView.setUiState.
             */
            fun setUiState(state: String, partName: String) {
                tvState.text = state
                tvName.text = partName
            }
        }

    }
}
