/*
 * Builds a profile header: a FrameLayout sized by an invisible placeholder that carries a 375:218
 * width-to-height ratio, with a user block pinned to its bottom-left corner on top of it. The user
 * block stacks a row (avatar, nickname with VIP icon, description) above a horizontal row of
 * value-and-label summary items. Click callbacks are fixed at construction, and all data flows in
 * through updateState, which hands it to the two inner views. Summary items are rebuilt on every
 * update and report their list position when clicked.
 */
package com.obvitra.house.ui.my

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * 此控件宽高比例是 375 : 218
 */
class MyHeader(
    context: Context,
    onNicknameClick: () -> Unit,
    onVipClick: () -> Unit,
    onDescClick: () -> Unit,
    onItemClick: (index: Int) -> Unit
) : FrameLayout(context) {
    /**
     * Declared before the init block, so it is already built when init adds it to the frame.
     */
    private val myUser = MyUser(context, onNicknameClick, onVipClick, onDescClick, onItemClick)

    init {
        // Added first so it is drawn underneath the user block; its full width and wrapped height
        // let the ratio in PlaceHolder set the header's height.
        addView(PlaceHolder(context), LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // BOTTOM gravity plus the 16dp left and bottom margins anchors the user block to the
        // bottom-left corner, overlapping the placeholder.
        val layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM)
        layoutParams.leftMargin = dpToPxInt(16f)
        layoutParams.bottomMargin = dpToPxInt(16f)
        addView(myUser, layoutParams)
    }

    /**
     * [avatar] 头像
     * [vipResId] VIP 图标资源，0 表示不显示
     */
    fun updateState(
        avatar: Uri,
        nickname: String?,
        @DrawableRes vipResId: Int,
        desc: String?,
        summaries: List<Pair<String, String>>
    ) {
        myUser.updateState(avatar, nickname, vipResId, desc, summaries)
    }

    @SuppressLint("ViewConstructor")
    private class MyUser(
        context: Context,
        onNicknameClick: () -> Unit,
        onVipClick: () -> Unit,
        onDescClick: () -> Unit,
        onItemClick: (index: Int) -> Unit
    ) : LinearLayout(context) {
        /**
         * Both children are created once and reused; later updates only change their content.
         */
        private val userView = UserView(context, onNicknameClick, onVipClick, onDescClick)
        private val summaryView = SummaryView(context, onItemClick)

        init {
            // Added in this order, so the vertical layout puts the user row above the summaries,
            // 24dp apart.
            addView(userView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            val layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            layoutParams.topMargin = dpToPxInt(24f)
            addView(summaryView, layoutParams)
            orientation = VERTICAL
        }

        fun updateState(
            avatar: Uri,
            nickname: String?,
            @DrawableRes vipResId: Int,
            desc: String?,
            summaries: List<Pair<String, String>>
        ) {
            userView.updateUI(avatar, nickname, vipResId, desc)
            summaryView.updateUI(summaries)
        }

        @SuppressLint("ViewConstructor")
        private class UserView(
            context: Context,
            onNicknameClick: () -> Unit,
            onVipClick: () -> Unit,
            onDescClick: () -> Unit
        ) : LinearLayout(context) {
            private val ivAvatar = ImageView(context)
            private val tvNickname = MaterialTextView(context)
            private val ivVip = ImageView(context)
            private val tvDesc = MaterialTextView(context)

            init {
                // Groups nickname and VIP icon on one centered line, so the icon follows the
                // name's width.
                val llLimitedNickname = LinearLayout(context)
                llLimitedNickname.addView(tvNickname, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                llLimitedNickname.addView(ivVip, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                llLimitedNickname.orientation = HORIZONTAL
                llLimitedNickname.gravity = Gravity.CENTER_VERTICAL

                // Stacks the nickname line above the description.
                val llNickname = LinearLayout(context)
                llNickname.addView(llLimitedNickname, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                llNickname.addView(tvDesc, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                llNickname.orientation = VERTICAL

                // The avatar is a fixed 50dp square that the circle-cropped image fills.
                val imageSize = dpToPxInt(50f)
                addView(ivAvatar, LayoutParams(imageSize, imageSize))
                val layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                layoutParams.leftMargin = dpToPxInt(12f)
                addView(llNickname, layoutParams)

                tvNickname.includeFontPadding = false
                tvNickname.setTextSize(16f)
                tvNickname.typeface = Typeface.DEFAULT_BOLD
                tvNickname.setTextColor(Color.parseColor("#FF111C34"))
                tvNickname.setOnClickListener { onNicknameClick() }

                // This cast holds because addView already attached LinearLayout.LayoutParams,
                // which extend MarginLayoutParams; assigning the params back applies the new
                // margin.
                val vipLayoutParams = ivVip.layoutParams as MarginLayoutParams
                vipLayoutParams.leftMargin = ivVip.dpToPxInt(8f)
                ivVip.layoutParams = vipLayoutParams
                ivVip.setOnClickListener { onVipClick() }

                tvDesc.includeFontPadding = false
                tvDesc.setTextSize(10f)
                tvDesc.typeface = Typeface.DEFAULT
                tvDesc.setTextColor(Color.parseColor("#FF858C9C"))
                // The drawable can be null; the null-safe calls then leave the description with no
                // trailing arrow.
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_my_1228_edit_arrow)
                // setCompoundDrawables draws the drawable at its current bounds, so they are set
                // to its natural size first; without this it would not show at its proper size.
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                tvDesc.setCompoundDrawables(null, null, drawable, null)
                tvDesc.gravity = Gravity.CENTER_VERTICAL
                val descLayoutParams = tvDesc.layoutParams as MarginLayoutParams
                descLayoutParams.topMargin = tvDesc.dpToPxInt(8f)
                tvDesc.layoutParams = descLayoutParams
                tvDesc.setOnClickListener {
                    onDescClick()
                }

                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }

            /**
             * [avatar] 头像
             * [vipResId] VIP 图标资源，0 表示不显示
             */
            fun updateUI(avatar: Uri, nickname: String?, @DrawableRes vipResId: Int, desc: String?) {
                // The request is bound to ivAvatar, and circleCrop turns the loaded image into a
                // circle.
                Glide.with(ivAvatar).asDrawable().circleCrop().load(avatar).into(ivAvatar)

                // A null nickname or desc leaves the text empty.
                tvNickname.text = nickname

                // A zero id clears the icon; the view stays in the row, so its 8dp left margin
                // remains.
                if (vipResId == 0)
                    ivVip.setImageDrawable(null)
                else
                    ivVip.setImageResource(vipResId)

                tvDesc.text = desc
            }
        }

        @SuppressLint("ViewConstructor")
        private class SummaryView(
            context: Context,
            private val onItemClick: (index: Int) -> Unit
        ) : LinearLayout(context) {
            init {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }

            fun updateUI(summaries: List<Pair<String, String>>) {
                // Each call throws away the previous items and their listeners and rebuilds from
                // the list; an empty list leaves the row empty.
                removeAllViews()
                for (i in summaries.indices) {
                    val pair = summaries[i]
                    val summaryItem = SummaryItemView(context)
                    summaryItem.updateUI(pair.first, pair.second)
                    // Each iteration has its own i, so each listener reports its own position; the
                    // third pair reports 2.
                    summaryItem.setOnClickListener { onItemClick(i) }
                    addView(summaryItem, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                }
            }

            @SuppressLint("ViewConstructor")
            private class SummaryItemView(context: Context) : LinearLayout(context) {
                private val tvValue = MaterialTextView(context)
                private val tvKey = MaterialTextView(context)
                init {
                    // Adds the value above its label in a vertical, centered column.
                    addView(tvValue, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    addView(tvKey, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))

                    tvValue.includeFontPadding = false
                    tvValue.setTextSize(16f)
                    tvValue.typeface = Typeface.DEFAULT_BOLD
                    tvValue.setTextColor(Color.parseColor("#FF111C34"))

                    tvKey.includeFontPadding = false
                    tvKey.setTextSize(10f)
                    tvKey.typeface = Typeface.DEFAULT
                    tvKey.setTextColor(Color.parseColor("#FF515A6B"))
                    val keyLayoutParams = tvKey.layoutParams as MarginLayoutParams
                    keyLayoutParams.topMargin = tvKey.dpToPxInt(4f)
                    tvKey.layoutParams = keyLayoutParams

                    orientation = VERTICAL
                    gravity = Gravity.CENTER_HORIZONTAL
                    // 18dp is added on the left and right while top and bottom padding stay as
                    // they were, so two neighboring items end up 36dp apart.
                    val padding = dpToPxInt(18f)
                    setPadding(padding, paddingTop, padding, paddingBottom)
                }

                /**
                 * The first element of each summary pair is the bold value and the second is the
                 * smaller label.
                 */
                fun updateUI(value: String, key: String) {
                    tvValue.text = value
                    tvKey.text = key
                }
            }
        }
    }

    /**
     * 主要是用于定义大小
     */
    @SuppressLint("ViewConstructor")
    private class PlaceHolder(context: Context) : ConstraintLayout(context) {
        init {
            // Space draws nothing; it only takes up the constrained area.
            val space = Space(context)
            val layoutParams = LayoutParams(0, 0)
            // The "H," prefix makes height the derived side, so a width of 375 gives a height of
            // 218 and a width of 750 gives 436.
            layoutParams.dimensionRatio = "H,375:218"
            // Pinning all four edges to the parent lets the zero-sized dimensions stretch to fit
            // the constraints.
            layoutParams.leftToLeft = PARENT_ID
            layoutParams.rightToRight = PARENT_ID
            layoutParams.topToTop = PARENT_ID
            layoutParams.bottomToBottom = PARENT_ID
            addView(space, layoutParams)
        }
    }
}
