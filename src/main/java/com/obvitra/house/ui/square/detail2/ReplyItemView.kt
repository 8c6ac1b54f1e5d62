/*
 * Builds one reply row in code as a vertical stack: a header with the user info block on the left
 * and a delete label pushed to the right, then the reply text, a time and thumbs-up strip, and a
 * thin divider. The click callbacks are fixed at construction, while updateUI refills the same
 * child views with another reply's data, so one instance can be rebound many times. Each addView
 * runs before the margin setup further down because margins can only be changed once layout params
 * are attached.
 */
package com.obvitra.house.ui.square.detail2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.obvitra.house.R
import com.obvitra.house.ui.square.detail.UserInfoLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class ReplyItemView(
    context: Context,
    onAvatarClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onThumbsUpClick: () -> Unit,
) :
    LinearLayout(context) {

    private val userInfoLayout = UserInfoLayout(context)

    private val tvDelete = MaterialTextView(context)

    private val tvContent = MaterialTextView(context)

    private val timeThumbsUpLayout = TimeThumbsUpLayout(
        context,
        onThumbsUpClick
    )

    private val divider = View(context)

    init {
        orientation = VERTICAL
        addView(
            LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                addView(userInfoLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                // The zero-size Space with weight 1 takes all leftover width, so the delete label
                // sits at the right edge while the user info keeps its wrapped width.
                addView(Space(context), LayoutParams(0, 0, 1f))
                addView(tvDelete, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
            },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        addView(
            tvContent,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )
        addView(
            timeThumbsUpLayout,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        addView(
            divider,
            LayoutParams(LayoutParams.MATCH_PARENT, dpToPxInt(0.5f))
        )
        userInfoLayout.setOnClickListener { onAvatarClick() }
        tvDelete.apply {
            includeFontPadding = false
            textSize = 11f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#666666"))
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = dpToPxInt(3f)
            // Bounds are set by hand because setCompoundDrawables draws a drawable at the bounds
            // it already has; if the drawable lookup returns null, the label shows text only.
            setCompoundDrawables(
                ContextCompat.getDrawable(context, R.drawable.ic_cd_comment_delete)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                },
                null,
                null,
                null
            )
            // updateLayoutParams throws when no params are set, so this relies on the addView
            // above having attached LinearLayout params, which are MarginLayoutParams.
            updateLayoutParams<MarginLayoutParams> {
                leftMargin = dpToPxInt(15f)
            }
            text = "删除"
            setOnClickListener { onDeleteClick() }
        }
        tvContent.apply {
            includeFontPadding = false
            textSize = 14f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#333333"))
            setLineSpacing(dpToPx(6f), 1f)
            updateLayoutParams<MarginLayoutParams> {
                // Content, footer and divider share the same 42dp left inset, so the three line up
                // with each other.
                leftMargin = dpToPxInt(42f)
            }
            highlightColor = Color.parseColor("#FF3780FF")
            // LinkMovementMethod makes clickable spans in the content respond to taps, and
            // highlightColor tints a span while it is pressed.
            movementMethod = LinkMovementMethod.getInstance()
        }
        timeThumbsUpLayout.updateLayoutParams<MarginLayoutParams> {
            topMargin = dpToPxInt(16f)
            leftMargin = dpToPxInt(42f)
        }
        divider.apply {
            setBackgroundColor(Color.parseColor("#EEEEEE"))
            updateLayoutParams<MarginLayoutParams> {
                topMargin = dpToPxInt(15f)
                leftMargin = dpToPxInt(42f)
            }
        }
    }

    /**
     * Every displayed field is overwritten on each call, so a reused row keeps nothing from the
     * reply it showed before; a null content clears the text.
     */
    fun updateUI(
        avatar: String,
        isVipVisible: Boolean,
        nickname: String,
        isDeleteVisible: Boolean,
        content: CharSequence?,
        time: String,
        thumbsUpNum: String,
        isThumbsUpSelected: Boolean,
    ) {
        //用户信息
        userInfoLayout.updateUI(avatar, isVipVisible, nickname)
        // isVisible false means GONE, so the Space widens and no gap is left where the label was.
        tvDelete.isVisible = isDeleteVisible
        //回复内容
        tvContent.text = content
        //底部
        timeThumbsUpLayout.updateUI(time, thumbsUpNum, isThumbsUpSelected)
    }
}
