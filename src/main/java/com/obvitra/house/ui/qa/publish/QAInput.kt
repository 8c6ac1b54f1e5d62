/*
 * Builds a rounded, lightly tinted question box: a multi-line edit field fills the frame and a
 * small "length/100" counter sits at its bottom-end corner. Every text change rewrites the counter
 * and forwards the full text to the onTextChanged callback. The counter starts hidden, and
 * updateUI fills the field from outside.
 */
package com.obvitra.house.ui.qa.publish

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

@SuppressLint("ViewConstructor")
internal class QAInput(context: Context, onTextChanged: (String) -> Unit) : FrameLayout(context) {
    val etQ = TextInputEditText(context)
    val tvQLimit = MaterialTextView(context)

    init {
        // Both children are added before styling; the field is MATCH_PARENT wide and WRAP_CONTENT
        // high, so the counter overlays its lower right.
        addView(etQ, LayoutParams(-1, -2))
        addView(tvQLimit, LayoutParams(-2, -2, Gravity.END or Gravity.BOTTOM))
        etQ.textSize = 14f
        etQ.setTextColor(Color.parseColor("#FF111C34"))
        etQ.setHintTextColor(Color.parseColor("#FF858C9C"))
        etQ.hint = "请输入你想咨询的问题"
        etQ.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        // With IME_ACTION_DONE on a multi-line text input, the keyboard action key shows Done.
        etQ.imeOptions = EditorInfo.IME_ACTION_DONE
        etQ.background = ColorDrawable(Color.TRANSPARENT)
        etQ.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This runs for setText from updateUI too, so a programmatic fill also reaches
            // onTextChanged. For example, 12 typed characters show "12/100"; the 100 is display
            // text only.
            override fun afterTextChanged(s: Editable?) {
                tvQLimit.text = "${s?.length}/100"
                onTextChanged(s.toString())
            }
        })
        tvQLimit.includeFontPadding = false
        tvQLimit.textSize = 12f
        tvQLimit.typeface = Typeface.DEFAULT
        tvQLimit.setTextColor(Color.parseColor("#FF858C9C"))
        tvQLimit.text = "0/100"
        // GONE keeps the counter out of layout until a caller changes its visibility through the
        // public tvQLimit.
        tvQLimit.visibility = View.GONE
        val spacing = dpToPxInt(12f)
        setPadding(spacing, spacing, spacing, spacing)
        GradientDrawable().also {
            it.setColor(Color.parseColor("#0F858C9C"))
            it.cornerRadius = dpToPx(6f)
        }.let { background = it }
        // The 146dp minimum keeps the box tall while the field holds a single line or nothing.
        minimumHeight = dpToPxInt(146f)
    }

    /**
     * A null questionText clears the field and puts the cursor at 0. Otherwise the cursor goes
     * after the last character, so further typing appends.
     */
    fun updateUI(questionText: String?) {
        etQ.setText(questionText)
        etQ.setSelection(questionText?.length ?: 0)
    }
}
