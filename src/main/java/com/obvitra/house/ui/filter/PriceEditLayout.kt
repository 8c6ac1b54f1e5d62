/*
 * Builds a single row with a minimum-price field, a "至" label and a maximum-price field, and
 * reports every text change and focus change to the callbacks it is given. The setters, clear
 * helpers and keyboard helper let an owner drive the fields from outside. Because the change
 * listeners fire on any text change, filling or clearing a field from code reports the new text
 * just as typing does.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.InputType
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

class PriceEditLayout(
    context: Context,
    onMinPriceChange: (String) -> Unit,
    onMaxPriceChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit
) : LinearLayout(context) {
    private val etMinPrice: TextInputEditText =
        TextInputEditText(context).apply {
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
            setPadding(
                dpToPxInt(26f), dpToPxInt(12f),
                dpToPxInt(26f), dpToPxInt(12f)
            )
            // Number class with the decimal flag gives a numeric keypad that accepts digits and a
            // decimal point but no sign; the text is still passed on as a plain string.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            imeOptions = EditorInfo.IME_ACTION_DONE
            gravity = Gravity.CENTER
            // Both fields share this focus callback, so a value arrives on each focus gain or loss
            // without saying which field it came from.
            setOnFocusChangeListener { _, hasFocus -> onFocusChange.invoke(hasFocus) }
            // A null editable is reported as an empty string, so callers always receive a non-null
            // value.
            doAfterTextChanged { onMinPriceChange.invoke(it?.toString() ?: "") }
        }

    private val tvZhi: MaterialTextView = MaterialTextView(context).apply {
        id = View.generateViewId()
        includeFontPadding = false
        textSize = 18f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(Color.parseColor("#FF111C34"))
        text = "至"
    }

    private val etMaxPrice: TextInputEditText =
        TextInputEditText(context).apply {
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
            setPadding(
                dpToPxInt(26f), dpToPxInt(12f),
                dpToPxInt(26f), dpToPxInt(12f)
            )
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            imeOptions = EditorInfo.IME_ACTION_DONE
            gravity = Gravity.CENTER
            setOnFocusChangeListener { _, hasFocus -> onFocusChange.invoke(hasFocus) }
            doAfterTextChanged { onMaxPriceChange.invoke(it?.toString() ?: "") }
        }

    fun setMinPrice(minPrice: String) {
        // setText fires the field's after-change listener, so the owner's minimum-price callback
        // runs with this same value.
        this.etMinPrice.setText(minPrice)
    }

    fun setMaxPrice(maxPrice: String) {
        this.etMaxPrice.setText(maxPrice)
    }

    /**
     * Clearing the text reports empty strings through both change callbacks before focus is
     * dropped and the keyboard is hidden.
     */
    fun clear() {
        clearText()
        clearEditFocus()
        hideSoftInput()
    }

    fun clearText() {
        this.etMinPrice.text?.clear()
        this.etMaxPrice.text?.clear()
    }
    fun clearEditFocus() {
        this.etMinPrice.clearFocus()
        this.etMaxPrice.clearFocus()
    }

    fun hideSoftInput() {
        // Both fields are passed because either one may be the one holding the keyboard.
        KeyboardUtils.hideSoftInput(etMinPrice)
        KeyboardUtils.hideSoftInput(etMaxPrice)
    }
    init {
        // Width 0 with equal weights lets the two fields split the space left after the label's
        // fixed width and margins.
        addView(etMinPrice, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tvZhi, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftMargin = this@PriceEditLayout.dpToPxInt(12f)
            rightMargin = this@PriceEditLayout.dpToPxInt(12f)
        })
        addView(etMaxPrice, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }
}
