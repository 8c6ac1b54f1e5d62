/*
 * Builds a white vertical panel with a bold title above a row of two numeric fields split by a
 * centred label, for entering a minimum and a maximum as text. Each field sends every text change
 * out through its own callback, and both share one focus callback, so the caller holds the values.
 * The title is added while properties initialize and the row is added in init, so the title comes
 * first. onResetOrConfirm ends editing.
 */
package com.obvitra.house.ui.home.recommend

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.blankj.utilcode.util.KeyboardUtils
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

class RangeView(
    context: Context,
    onMinChange: (String) -> Unit,
    onMaxChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    min: String,
    max: String
) : LinearLayout(context) {

    private val tvTitle = MaterialTextView(context).apply {
        id = View.generateViewId()
        includeFontPadding = false
        textSize = 18f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(Color.parseColor("#FF111C34"))
        text = "总价（万元）"
    }.also {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the 16dp left margin lines the title up
        // with the input row's 16dp side margins.
        addView(it, LayoutParams(-1, -2).apply {
            leftMargin = dpToPxInt(16f)
        })
    }

    private val etMin = TextInputEditText(context).apply {
        id = View.generateViewId()
        includeFontPadding = false
        textSize = 13f
        setTextColor(Color.parseColor("#FF111C34"))
        setHintTextColor(Color.parseColor("#FF858C9C"))
        hint = "请输入最小价格"

        background = GradientDrawable().apply {
            setStroke(dpToPxInt(0.5f), Color.parseColor("#FFE2E4EA"))
            cornerRadius = dpToPx(4f)
        }

        setPadding(dpToPxInt(26f), dpToPxInt(12f), dpToPxInt(26f), dpToPxInt(12f))
        // The number class with the decimal flag lets the keyboard offer digits and a decimal
        // point, so a value such as 12.5 can be typed.
        inputType = EditorInfo.TYPE_CLASS_NUMBER or EditorInfo.TYPE_NUMBER_FLAG_DECIMAL
        imeOptions = EditorInfo.IME_ACTION_DONE
        gravity = Gravity.CENTER

        // Both fields report to the same onFocusChange, so moving from one field to the other can
        // deliver a false and a true in a row, with no sign of which field sent each.
        setOnFocusChangeListener { v, hasFocus ->
            onFocusChange(hasFocus)
        }
        doAfterTextChanged {
            onMinChange(it?.toString() ?: "")
        }
        // The text watcher is attached before this call, so the initial min value is itself
        // reported once through onMinChange during construction.
        setText(min)
    }

    private val tvZhi = MaterialTextView(context).apply {
        id = View.generateViewId()
        includeFontPadding = false
        textSize = 18f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(Color.parseColor("#FF111C34"))
        text = "至"
    }

    private val etMax = TextInputEditText(context).apply {
        id = View.generateViewId()
        includeFontPadding = false
        textSize = 13f
        setTextColor(Color.parseColor("#FF111C34"))
        setHintTextColor(Color.parseColor("#FF858C9C"))
        hint = "请输入最大价格"

        background = GradientDrawable().apply {
            setStroke(dpToPxInt(0.5f), Color.parseColor("#FFE2E4EA"))
            cornerRadius = dpToPx(4f)
        }

        setPadding(dpToPxInt(26f), dpToPxInt(12f), dpToPxInt(26f), dpToPxInt(12f))
        inputType = EditorInfo.TYPE_CLASS_NUMBER or EditorInfo.TYPE_NUMBER_FLAG_DECIMAL
        imeOptions = EditorInfo.IME_ACTION_DONE
        gravity = Gravity.CENTER

        setOnFocusChangeListener { v, hasFocus ->
            onFocusChange(hasFocus)
        }
        doAfterTextChanged {
            onMaxChange(it?.toString() ?: "")
        }
        // As with etMin, the watcher is in place first, so the starting max value also reaches
        // onMaxChange while the view is built.
        setText(max)
    }

    init {

        LinearLayout(context).apply {
            // Width 0 with weight 1 on both fields splits the width left after the separator and
            // its two 12dp margins equally between them.
            addView(etMin, LayoutParams(0, -2, 1f))
            addView(tvZhi, LayoutParams(-2, -2).apply {
                leftMargin = dpToPxInt(12f)
                rightMargin = dpToPxInt(12f)
            })
            addView(etMax, LayoutParams(0, -2, 1f))

            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }.also {
            addView(it, LayoutParams(-1, -2).apply {
                topMargin = dpToPxInt(16f)
                bottomMargin = dpToPxInt(16f)
                leftMargin = dpToPxInt(16f)
                rightMargin = dpToPxInt(16f)
            })
        }

        orientation = LinearLayout.VERTICAL
        background = ColorDrawable(Color.WHITE)
    }

    fun setTitle(title: String?) {
        tvTitle.text = title
    }

    fun setMinHint(minHint: String?) {
        etMin.hint = minHint
    }

    fun setMaxHint(maxHint: String?) {
        etMax.hint = maxHint
    }

    /**
     * setText goes through the text watcher, so onMinChange fires with the new value even though
     * the user did not type it.
     */
    fun setMinPrice(minPrice: String) {
        etMin.setText(minPrice)
    }

    fun setMaxPrice(maxPrice: String) {
        etMax.setText(maxPrice)
    }

    fun hideSoftInput() {
        KeyboardUtils.hideSoftInput(etMin)
        KeyboardUtils.hideSoftInput(etMax)
    }

    /**
     * Focus is cleared first, so a field that held it reports false through onFocusChange, and
     * then the keyboard is hidden.
     */
    fun onResetOrConfirm() {
        etMin.clearFocus()
        etMax.clearFocus()
        hideSoftInput()
    }
}
