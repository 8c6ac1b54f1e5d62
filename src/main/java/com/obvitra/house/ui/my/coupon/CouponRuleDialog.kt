/*
 * Builds a full-screen dialog in code: a translucent theme set in onCreate, an FSHDialog from
 * onCreateDialog, and a view made of a tinted scrim holding a centred card. The companion's show
 * is the entry point; it puts the rule in the arguments bundle, and onCreateView reads it back
 * from there. The dialog is dismissed either by a tap on the scrim or by the card's button, and
 * both paths call dismiss.
 */
package com.obvitra.house.ui.my.coupon

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.textview.MaterialTextView
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

/**
 * Shows a coupon's usage rules over a scrim, in the style of the other coupon dialogs; the rule
 * text travels in the arguments, so it is still there when the dialog is recreated.
 */
class CouponRuleDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The theme passed here is the one setStyle stored in onCreate, which runs before the
        // dialog is created.
        return FSHDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is translucent with no title, so the scrim built in onCreateView is what
        // covers the screen behind the card.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments or a missing rule give an empty rule text rather than a crash.
        val card = RootView(inflater.context, arguments?.getString(ARG_RULE).orEmpty()) { dismiss() }.apply {
            // Taps on the card itself don't reach the scrim.
            setOnClickListener { }
        }
        return RelativeLayout(inflater.context).apply {
            // The card fills the width minus 40dp on each side, takes its height from its content,
            // and is centred both ways in the scrim.
            addView(card, RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
                leftMargin = dpToPxInt(40F)
                rightMargin = dpToPxInt(40F)
            })
            setBackgroundColor(Color.parseColor("#80111C34"))
            // The scrim fills the dialog, so any tap outside the card closes it.
            setOnClickListener { dismiss() }
        }
    }

    /**
     * White rounded card: title, the rule text (scrolling when long) and a close button.
     */
    private class RootView(context: Context, rule: String, onCloseClick: () -> Unit) : LinearLayout(context) {
        init {
            val tvTitle = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 16F
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#FF111C34"))
                text = "使用规则"
            }
            val tvRule = MaterialTextView(context).apply {
                textSize = 14F
                setTextColor(Color.parseColor("#FF858C9C"))
                text = rule
            }
            val tvClose = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 15F
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.WHITE)
                text = "我知道了"
                gravity = Gravity.CENTER
                background = GradientDrawable().apply {
                    cornerRadius = dpToPx(4F)
                    setColor(Color.parseColor("#FFFB8737"))
                }
                setPadding(dpToPxInt(36F), dpToPxInt(12F), dpToPxInt(36F), dpToPxInt(12F))
                // The card does not dismiss itself; it calls the callback, and the dialog passes
                // dismiss() as that callback.
                setOnClickListener { onCloseClick() }
            }
            addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            // The rule sits in a fixed 200dp scroll area, so the card has the same height for
            // short and long rules.
            addView(ScrollView(context).apply {
                addView(tvRule)
            }, LayoutParams(LayoutParams.MATCH_PARENT, dpToPxInt(200F)).apply { topMargin = dpToPxInt(16F) })
            addView(tvClose, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = dpToPxInt(24F)
            })
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(6F)
                setColor(Color.WHITE)
            }
            // 24dp of padding on every side; with the 40dp side margins, the content starts 64dp
            // in from each screen edge.
            setPadding(dpToPxInt(24F), dpToPxInt(24F), dpToPxInt(24F), dpToPxInt(24F))
        }
    }

    companion object {
        private const val ARG_RULE = "rule"

        /**
         * Creates a new dialog on each call, with the rule in its arguments, and shows it without
         * a tag.
         */
        fun show(fragmentManager: FragmentManager, rule: String) {
            CouponRuleDialog().apply { arguments = bundleOf(ARG_RULE to rule) }.show(fragmentManager, null)
        }
    }
}
