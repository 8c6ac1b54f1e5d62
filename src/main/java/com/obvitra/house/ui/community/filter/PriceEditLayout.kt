/*
 * Builds a horizontal row of two decimal-number inputs, for a minimum and a maximum price, joined
 * by a bold separator label. Both fields share one focus callback and one text callback, and
 * whenever either field's text changes the callback receives the current min and max strings
 * together. updateUI fills both fields, and clear empties them, drops their focus and hides the
 * soft keyboard.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

internal class PriceEditLayout constructor(
    context: Context,
    onFocusChange: (Boolean) -> Unit,
    afterTextChanged: (String?, String?) -> Unit
) : LinearLayout(context) {

    /**
     * Exposed so callers can reach the field directly; the min and max fields are styled alike and
     * differ only in hint and in which argument of afterTextChanged they supply.
     */
    val etMinPrice: TextInputEditText
    private val tvZhi: MaterialTextView
    val etMaxPrice: TextInputEditText

    init {
        etMinPrice = TextInputEditText(context)
        etMinPrice.id = View.generateViewId()
        etMinPrice.includeFontPadding = false
        etMinPrice.textSize = 13f
        etMinPrice.setTextColor(Color.parseColor("#FF111C34"))
        etMinPrice.setHintTextColor(Color.parseColor("#FF858C9C"))
        etMinPrice.hint = "请输入最小价格"
        etMinPrice.background = GradientDrawable().apply {
            // Setting this background replaces the default edit-text underline with a thin
            // outlined box with rounded corners.
            setStroke(
                etMinPrice.dpToPxInt(0.5f),
                Color.parseColor("#FFE2E4EA")
            )
            cornerRadius = etMinPrice.dpToPx(4f)
        }
        etMinPrice.setPadding(etMinPrice.dpToPxInt(26f), etMinPrice.dpToPxInt(12f), etMinPrice.dpToPxInt(26f), etMinPrice.dpToPxInt(12f))
        // Digits plus a decimal point; no sign flag is set, so negative values are not requested
        // from the keyboard.
        etMinPrice.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Requests a Done action key rather than one that moves on to the next field.
        etMinPrice.imeOptions = EditorInfo.IME_ACTION_DONE
        etMinPrice.gravity = Gravity.CENTER
        // Both fields report to the same focus callback, so it cannot tell which field gained or
        // lost focus.
        etMinPrice.setOnFocusChangeListener { _, hasFocus -> onFocusChange.invoke(hasFocus) }
        etMinPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            // The max field is read live at call time; it is assigned later in init, but no text
            // changes during init, so this only runs afterwards.
            override fun afterTextChanged(min: Editable?) {
                afterTextChanged.invoke(min?.toString(), etMaxPrice.text?.toString())
            }
        })

        tvZhi = MaterialTextView(context)
        tvZhi.id = View.generateViewId()
        tvZhi.includeFontPadding = false
        tvZhi.textSize = 18f
        tvZhi.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        tvZhi.setTextColor(Color.parseColor("#FF111C34"))
        tvZhi.text = "至"

        etMaxPrice = TextInputEditText(context)
        etMaxPrice.id = View.generateViewId()
        etMaxPrice.includeFontPadding = false
        etMaxPrice.textSize = 13f
        etMaxPrice.setTextColor(Color.parseColor("#FF111C34"))
        etMaxPrice.setHintTextColor(Color.parseColor("#FF858C9C"))
        etMaxPrice.hint = "请输入最大价格"
        etMaxPrice.background = GradientDrawable().apply {
            setStroke(
                etMaxPrice.dpToPxInt(0.5f),
                Color.parseColor("#FFE2E4EA")
            )
            cornerRadius = etMaxPrice.dpToPx(4f)
        }
        etMaxPrice.setPadding(etMaxPrice.dpToPxInt(26f), etMaxPrice.dpToPxInt(12f), etMaxPrice.dpToPxInt(26f), etMaxPrice.dpToPxInt(12f))
        etMaxPrice.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        etMaxPrice.imeOptions = EditorInfo.IME_ACTION_DONE
        etMaxPrice.gravity = Gravity.CENTER
        etMaxPrice.setOnFocusChangeListener { _, hasFocus -> onFocusChange.invoke(hasFocus) }
        etMaxPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun afterTextChanged(max: Editable?) {
                // Mirror of the min watcher: the edited text is passed as max and the min field is
                // read live.
                afterTextChanged.invoke(etMinPrice.text?.toString(), max?.toString())
            }
        })

        // Zero width with weight 1 makes the two fields split equally the space left after the
        // label and its 12 dp margins.
        addView(etMinPrice, LayoutParams(0, -2, 1f))
        addView(tvZhi, LayoutParams(-2, -2).apply {
            leftMargin = dpToPxInt(12f)
            rightMargin = dpToPxInt(12f)
        })
        addView(etMaxPrice, LayoutParams(0, -2, 1f))

        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }


    /**
     * Each setText fires that field's watcher, so afterTextChanged runs twice: first with the new
     * min and the old max, then with both new values.
     */
    fun updateUI(minPrice: String?, maxPrice: String?) {
        etMinPrice.setText(minPrice)
        etMaxPrice.setText(maxPrice)
    }

    /**
     * When the fields hold text, clearing fires the text callback before focus is dropped, which
     * in turn fires the focus callback with false.
     */
    fun clear() {
        clearText()
        clearEditFocus()
        hideSoftInput()
    }

    fun clearText() {
        etMinPrice.text?.clear()
        etMaxPrice.text?.clear()
    }

    fun clearEditFocus() {
        etMinPrice.clearFocus()
        etMaxPrice.clearFocus()
    }

    fun hideSoftInput() {
        // Called for both fields because either one may be holding the keyboard.
        KeyboardUtils.hideSoftInput(etMinPrice)
        KeyboardUtils.hideSoftInput(etMaxPrice)
    }

}
