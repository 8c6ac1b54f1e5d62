/*
 * Shows a centered confirmation card with a title and two buttons over a dimmed full-screen
 * backdrop. The fragment builds its view tree in code. RootView lays out the card and reports
 * button taps to the two lambdas it is given. onCreateView wraps those lambdas so each tap first
 * runs the caller's callback and then dismisses. Tapping the backdrop dismisses without calling
 * either callback, and the companion show() supplies an empty cancel callback.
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
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.obvitra.house.app.FSHDialog
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * onCancelClick runs only for the cancel button, never for a backdrop tap, and each callback runs
 * before dismiss() is requested.
 */
class CouponConfirmDialog(
    private val onCancelClick: () -> Unit,
    private val onConfirmClick: () -> Unit
) :
    DialogFragment() {

    // Used by the fragment manager when recreating the dialog from saved state.
    constructor() : this({}, {})

    /**
     * theme returns the style set in onCreate, which the fragment lifecycle runs before
     * onCreateDialog, so the dialog is built translucent and without a title bar.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FSHDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each button callback is wrapped so the caller's action runs first and the dialog closes
        // right after it, leaving RootView unaware of dismissing.
        return RootView(
            inflater.context,
            { onCancelClick();dismiss() },
            { onConfirmClick();dismiss() }
        ).apply {
            // Consume clicks so taps on the content don't dismiss the dialog
            setOnClickListener { }
        }
            .let {
                // This RelativeLayout is the full-screen backdrop; the card keeps its own
                // wrap-content size and sits in the center.
                RelativeLayout(inflater.context).apply {
                    addView(
                        it,
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            addRule(RelativeLayout.CENTER_IN_PARENT)
                        })
                    // In the #AARRGGBB format the leading 80 alpha makes the backdrop about half
                    // transparent, so the screen beneath shows through dimmed.
                    setBackgroundColor(Color.parseColor("#80111C34"))
                    // A tap outside the card lands here and closes the dialog with no callback;
                    // taps on the card stop at the card's own empty listener instead.
                    setOnClickListener { dismiss() }
                }
            }
    }

    /**
     * The card stacks the title above a horizontal row holding cancel and confirm, all centered
     * horizontally on a white rounded background; it only forwards taps.
     */
    private class RootView(
        context: Context,
        onCancelClick: () -> Unit, onConfirmClick: () -> Unit
    ) : LinearLayout(context) {
        /**
         * Declared above init, so it is already built when init adds it as the first child.
         */
        private val tvTitle: TextView = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 16F
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
            text = "确认使用吗？"
        }

        init {
            val tvCancel = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 15F
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#FF858C9C"))
                text = "取消"
                background =
                    GradientDrawable().apply {
                        // dpToPx resolves on the enclosing text view, so it uses that view's context.
                        cornerRadius = dpToPx(4F)
                        setColor(Color.parseColor("#FFEDEFF2"))
                    }
                setPadding(
                    dpToPxInt(36F),
                    dpToPxInt(12F),
                    dpToPxInt(36F),
                    dpToPxInt(12F)
                )
            }
            val tvConfirm = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 15F
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.WHITE)
                text = "确认"
                background =
                    GradientDrawable().apply {
                        cornerRadius = dpToPx(4F)
                        setColor(Color.parseColor("#FFFB8737"))
                    }
                setPadding(
                    dpToPxInt(36F),
                    dpToPxInt(12F),
                    dpToPxInt(36F),
                    dpToPxInt(12F)
                )
            }
            // Children are stacked in the order added: the title first, then the button row.
            this@RootView.addView(
                tvTitle,
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            this@RootView.addView(
                LinearLayout(context).apply {
                    // Here this@apply is the inner row, so both buttons go into the row rather
                    // than into RootView; LayoutParams resolves to LinearLayout.LayoutParams from
                    // the enclosing class.
                    this@apply.addView(
                        tvCancel,
                        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    )
                    // Confirm sits to the right of cancel with an 8 dp gap, since the row keeps
                    // LinearLayout's default horizontal orientation.
                    this@apply.addView(
                        tvConfirm,
                        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .apply { leftMargin = dpToPxInt(8F) })
                },
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // Spaces the button row 24 dp below the title.
                    topMargin = dpToPxInt(24F)
                })
            // Orientation and gravity are set after the children are added, which is fine because
            // they only take effect at measure and layout time.
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            background = GradientDrawable().apply {
                cornerRadius = this@RootView.dpToPx(6F)
                setColor(Color.WHITE)
            }
            setPadding(
                dpToPxInt(40F),
                dpToPxInt(32F),
                dpToPxInt(40F),
                dpToPxInt(24F)
            )

            // These only forward the tap; the fragment's wrappers add the dismiss() call.
            tvCancel.setOnClickListener { onCancelClick() }
            tvConfirm.setOnClickListener { onConfirmClick() }
        }
    }

    companion object {
        /**
         * Cancelling from a dialog opened here just closes it, because the cancel callback is
         * empty. The null tag leaves the fragment manager no tag to find this dialog by.
         */
        fun show(fm: FragmentManager, onConfirmClick: () -> Unit) {
            CouponConfirmDialog({}, onConfirmClick).show(fm, null)
        }
    }
}
