/*
 * Shows a centered card where the user enters a single line of text and taps a button, over a
 * dimmed full-screen backdrop. RootView builds the card in code: an icon beside the input, and a
 * button below that stays disabled while the input is empty. Every edit reports the full current
 * text to onTextChange. A button tap calls onExchangeClick with this fragment, so the caller
 * decides when to dismiss. Tapping the backdrop dismisses directly.
 */
package com.obvitra.house.ui.my.coupon

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.obvitra.house.R
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

/**
 * Unlike the confirm dialog, a button tap does not dismiss; the callback receives the fragment, so
 * closing it is the caller's job.
 */
class CouponExchangeDialog(
    private val onExchangeClick: (DialogFragment) -> Unit,
    private val onTextChange: (String) -> Unit
) : DialogFragment() {

    /**
     * The no-argument constructor is for the fragment manager to re-create the dialog, and it
     * supplies empty callbacks.
     */
    constructor() : this({}, {})

    /**
     * theme returns the style set in onCreate, which runs first, giving a translucent dialog with
     * no title bar.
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
        // The lambda captures this fragment, so RootView can hand it to onExchangeClick without
        // knowing about fragments.
        return RootView(
            inflater.context, { onExchangeClick(this) }, onTextChange
        ).apply {
            // Consume clicks so taps on the content don't dismiss the dialog
            setOnClickListener { }
        }
            .let {
                // The full-screen backdrop with the card centered, built the same way as in the
                // confirm dialog.
                RelativeLayout(inflater.context).apply {
                    addView(
                        it,
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            addRule(RelativeLayout.CENTER_IN_PARENT)
                        })
                    setBackgroundColor(Color.parseColor("#80111C34"))
                    // A backdrop tap closes without calling onExchangeClick, and the typed text
                    // goes away with the view.
                    setOnClickListener { dismiss() }
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The card reports every text change and every tap on its button, and never dismisses anything
     * itself.
     */
    internal class RootView(
        context: Context,
        onExchangeClick: () -> Unit,
        onTextChange: (String) -> Unit
    ) : LinearLayout(context) {

        /**
         * Both backgrounds are fields because the StateListDrawable in init refers to them, and
         * fields declared above init are built before it runs.
         */
        private val enabledBg: GradientDrawable = GradientDrawable().apply {
            cornerRadius = this@RootView.dpToPx(4F)
            setColor(Color.parseColor("#FFFB8737"))
        }
        private val disEnabledBg: GradientDrawable = GradientDrawable().apply {
            cornerRadius = this@RootView.dpToPx(4F)
            setColor(Color.parseColor("#FFC5CAD5"))
        }

        /**
         * A field rather than an init local because init wires the watcher and the row to it. The
         * transparent background lets the row's grey rounded fill serve as the input's box.
         */
        private val editText: EditText = TextInputEditText(context).apply {
            textSize = 14F
            setTextColor(Color.parseColor("#FF111C34"))
            setHintTextColor(Color.parseColor("#FF858C9C"))
            hint = "输入兑换码"
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_DONE
            background = ColorDrawable(Color.TRANSPARENT)
        }

        init {
            val tvExchange = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 15F
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.WHITE)
                text = "兑换"
                // A StateListDrawable uses the first entry whose states match. The empty set
                // matches any state, so it must come after state_enabled or the disabled colour
                // would always show.
                background = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_enabled), enabledBg)
                    addState(intArrayOf(), disEnabledBg)
                }
                setPadding(dpToPxInt(92F), dpToPxInt(12F), dpToPxInt(92F), dpToPxInt(12F))
                // Starts disabled because the input starts empty; the watcher below is the only
                // place that changes it.
                isEnabled = false
            }

            this@RootView.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Example: typing one character enables the button, and deleting it disables
                    // it again. Whitespace counts as content, so a single space also enables it.
                    tvExchange.isEnabled = s != null && s.isNotEmpty()
                    // Called after every edit, deletions included, with the whole current text
                    // rather than just the change.
                    onTextChange(s.toString())
                }
            })

            this@RootView.addView(
                LinearLayout(context).apply {
                    addView(
                        ImageView(context).apply {
                            setBackgroundResource(R.drawable.ic_coupon_dhm)
                        },
                        LayoutParams(dpToPxInt(16F), dpToPxInt(16F))
                    )
                    // The input is 213 by 38 dp and sits 4 dp right of the 16 dp icon; the row's
                    // 12 dp side padding wraps around both.
                    addView(
                        editText,
                        LayoutParams(dpToPxInt(213F), dpToPxInt(38F))
                            .apply { leftMargin = dpToPxInt(4F) })
                    gravity = Gravity.CENTER_VERTICAL
                    background = GradientDrawable().apply {
                        cornerRadius = dpToPx(4F)
                        setColor(Color.parseColor("#FFF3F4F5"))
                    }
                    // Keeps the row's current top and bottom padding and changes only the sides to
                    // 12 dp.
                    setPadding(
                        dpToPxInt(12F),
                        paddingTop,
                        dpToPxInt(12F),
                        paddingBottom
                    )
                },
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            // Added after the input row, so the button sits 24 dp below it in the vertical stack.
            this@RootView.addView(
                tvExchange,
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { topMargin = dpToPxInt(24F) })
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

            // Taps on a disabled view don't reach this listener, so in normal use onExchangeClick
            // runs only while the input holds text.
            tvExchange.setOnClickListener { onExchangeClick() }
        }

    }

    companion object {
        fun show(
            fm: FragmentManager,
            onExchangeClick: (DialogFragment) -> Unit,
            onTextChange: (String) -> Unit
        ) {
            // The null tag leaves the fragment manager no tag to find this dialog by; the caller
            // gets the fragment only through onExchangeClick.
            CouponExchangeDialog(onExchangeClick, onTextChange).show(fm, null)
        }
    }
}
