/*
 * Lays out a header whose height follows its width at a 375:209 ratio. A user row (avatar,
 * nickname, VIP badge, description) and a row of summary items are stacked at the header's bottom.
 * The constructor callbacks are wired once into the inner views, and the init blocks fix all
 * styling. Data arrives only through updateUI, which sends the user fields to UserView and the
 * summary list to SummaryView; SummaryView rebuilds its items on every call.
 */
package com.obvitra.house.ui.my

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

@SuppressLint("ViewConstructor")
internal class HeaderView(context: Context,
                         onNicknameClick: () -> Unit,
                         onVipClick: () -> Unit,
                         onDescClick: () -> Unit,
                         onItemClick: (index: Int) -> Unit
) : ConstraintLayout(context) {

    private val userView = UserView(context, onNicknameClick, onVipClick, onDescClick)
    private val summaryView = SummaryView(context, onItemClick)

    init {
        // This invisible Space has width 0 and is stretched between the parent's sides.
        // "H,375:209" derives its height from that width, so a width of 750px gives a height of
        // 750 × 209 / 375 = 418px, and the header's height scales with its width.
        addView(Space(context).apply {
            layoutParams = LayoutParams(0, 0).apply {
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                dimensionRatio = "H,375:209"
            }
        })

        // The column holds the user row, a 24dp gap, then the summaries. Its top and bottom are
        // both constrained and verticalBias is 1, so any spare height from the ratio box goes
        // above it and pins the column to the header's bottom edge.
        addView(LinearLayout(context).apply {
            addView(userView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(Space(context), LayoutParams(LayoutParams.MATCH_PARENT, dpToPxInt(24f)))
            addView(summaryView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            orientation = LinearLayout.VERTICAL
            setPadding(0, dpToPxInt(16f), 0, dpToPxInt(16f))
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                verticalBias = 1f
            }
        })

    }

    fun updateUI(avatar: Uri,
                 nickname: String?,
                 vipResId: Int,
                 desc: String?,
                 summaries: List<kotlin.Pair<String, String>>) {
        userView.updateUI(avatar, nickname, vipResId, desc)
        summaryView.updateUI(summaries)
    }

    /**
     * UserView shows a 50dp square avatar, then a column placed 12dp to its right. That column has
     * the nickname and VIP badge on one line, with the description below.
     */
    @SuppressLint("ViewConstructor")
    private class UserView(context: Context,
                           onNicknameClick: () -> Unit,
                           onVipClick: () -> Unit,
                           onDescClick: () -> Unit,
    ) : LinearLayout(context) {

        private val ivAvatar = ImageView(context)
        private val tvNickname = MaterialTextView(context)
        private val ivVip = ImageView(context)
        private val tvDesc = MaterialTextView(context)

        init {
            addView(ivAvatar, LayoutParams(dpToPxInt(50f), dpToPxInt(50f)))
            addView(LinearLayout(context).apply {
                addView(LinearLayout(context).apply {
                    addView(tvNickname, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                    addView(ivVip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                    orientation = HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                addView(tvDesc, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                orientation = VERTICAL
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPxInt(12f)
            })
            tvNickname.includeFontPadding = false
            tvNickname.textSize = 16f
            tvNickname.typeface = Typeface.DEFAULT_BOLD
            tvNickname.setTextColor(Color.parseColor("#FF111C34"))
            tvNickname.setOnClickListener {
                onNicknameClick()
            }
            // layoutParams is non-null here only because addView above has already assigned it.
            // The cast and the margin edit must stay after that addView. Assigning the params back
            // makes the view apply the new 8dp margin.
            ivVip.apply {
                (layoutParams as MarginLayoutParams).also {
                    it.leftMargin = dpToPxInt(8f)
                }.also {
                    layoutParams = it
                }
            }.also {
                it.setOnClickListener { onVipClick() }
            }
            tvDesc.includeFontPadding = false
            tvDesc.textSize = 10f
            tvDesc.typeface = Typeface.DEFAULT
            tvDesc.setTextColor(Color.parseColor("#FF858C9C"))
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
            // first set to its intrinsic size. If the lookup returns null, no arrow is shown.
            val arrow = ContextCompat.getDrawable(context, R.drawable.ic_my_1228_edit_arrow)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            tvDesc.setCompoundDrawables(null, null, arrow, null)
            tvDesc.gravity = Gravity.CENTER_VERTICAL
            // As with ivVip, this edit depends on addView having set tvDesc's params first. The
            // whole description line, arrow included, opens onDescClick.
            tvDesc.apply {
                (layoutParams as MarginLayoutParams).also {
                    it.topMargin = dpToPxInt(8f)
                }.also {
                    layoutParams = it
                }
            }.also {
                it.setOnClickListener { onDescClick() }
            }
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        /**
         * Glide loads the avatar asynchronously and crops it to a circle. A null nickname or desc
         * leaves that text empty.
         */
        fun updateUI(avatar: Uri,
                     nickname: String?,
                     vipResId: Int,
                     desc: String?) {
            Glide.with(ivAvatar)
                .asDrawable()
                .circleCrop()
                .load(avatar)
                .into(ivAvatar)
            tvNickname.text = nickname
            // A vipResId of 0 clears the badge, so a badge set by an earlier call does not stay
            // after an update.
            if (vipResId == 0) {
                ivVip.setImageDrawable(null)
            } else {
                ivVip.setImageResource(vipResId)
            }
            tvDesc.text = desc
        }

    }

    private class SummaryView(context: Context,
                              private val onItemClick: (index: Int) -> Unit,
    ) : LinearLayout(context) {

        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        /**
         * Existing items are discarded and one item is built per pair, so repeated calls never
         * duplicate entries, and an empty list leaves the row empty. Each click reports the item's
         * position in the list; for example, the third pair reports 2.
         */
        fun updateUI(summaries: List<kotlin.Pair<String, String>>) {
            removeAllViews()
            summaries.forEachIndexed { i, pair ->
                addView(SummaryItemView(context).apply {
                    // first is shown as the bold 16sp value, and second as the 10sp label under
                    // it.
                    updateUI(pair.first, pair.second)
                    setOnClickListener {
                        onItemClick(i)
                    }
                }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            }
        }

        /**
         * Each item shows its value above its key, centered horizontally. The items are
         * wrap-content with no weights, so the 18dp side padding set below is what spaces
         * neighbouring items apart.
         */
        private class SummaryItemView(context: Context): LinearLayout(context) {

            private val tvValue = MaterialTextView(context)
            private val tvKey = MaterialTextView(context)

            init {
                addView(tvValue, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                addView(tvKey, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                tvValue.includeFontPadding = false
                tvValue.textSize = 16f
                tvValue.typeface = Typeface.DEFAULT_BOLD
                tvValue.setTextColor(Color.parseColor("#FF111C34"))
                tvKey.includeFontPadding = false
                tvKey.textSize = 10f
                tvKey.typeface = Typeface.DEFAULT
                tvKey.setTextColor(Color.parseColor("#FF515A6B"))
                // The 4dp gap between value and key relies on the same rule: the params exist only
                // after addView has run.
                tvKey.apply {
                    (layoutParams as MarginLayoutParams).also {
                        it.topMargin = dpToPxInt(4f)
                    }.also {
                        layoutParams = it
                    }
                }
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(dpToPxInt(18f), paddingTop, dpToPxInt(18f), paddingBottom)
            }

            fun updateUI(value: String, key: String) {
                tvValue.text = value
                tvKey.text = key
            }
        }
    }

}
