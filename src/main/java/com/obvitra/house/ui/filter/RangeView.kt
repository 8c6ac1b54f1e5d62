/*
 * Builds a vertical white panel with a bold title and a row of two numeric inputs separated by a
 * label, and reports each input's text and focus to the caller. Each field's TextWatcher passes
 * its full text after every change. That includes text set through setMinPrice and setMaxPrice,
 * since setText also triggers the watcher. Both fields share one focus callback, so it learns that
 * an input gained or lost focus but not which one.
 */
package com.obvitra.house.ui.filter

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
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

/**
 * 楼龄区间
 */
class RangeView(
    context: Context,
    onMinChange: (String) -> Unit,
    onMaxChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit
) : LinearLayout(context) {

    private val tvTitle: TextView
    private val etMin: TextInputEditText
    private val tvZhi: TextView
    private val etMax: TextInputEditText


    init {
        tvTitle = MaterialTextView(context).apply {
            id = View.generateViewId()
            includeFontPadding = false
            textSize = 18f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(Color.parseColor("#FF111C34"))
            text = "楼龄区间"
        }
        addView(tvTitle, LayoutParams(-1, -2).apply {
            topMargin = dpToPxInt(22F)
            leftMargin = dpToPxInt(16F)
        })

        // Horizontal row holding min, separator and max; it is filled and added to the panel only
        // after both inputs are built.
        val layout = LinearLayout(context)
        etMin = TextInputEditText(context).apply {
            // 生成唯一ID
            id = View.generateViewId()

            // 完全控制字体样式
            this.includeFontPadding = false  // 移除字体内填充
            textSize = 13f
            setTextColor(Color.parseColor("#FF111C34"))
            setHintTextColor(Color.parseColor("#FF858C9C"))
            hint = "请输入最小楼龄"
            // 设置背景
            background = GradientDrawable().apply {
                setStroke(dpToPxInt(0.5f), Color.parseColor("#FFE2E4EA"))
                cornerRadius = dpToPx(4f)
            }

            // 设置固定内边距
            val horizontalPadding = dpToPxInt(26f)
            val verticalPadding = dpToPxInt(12f)
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

            // 设置输入类型和键盘行为
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // With no editor-action listener set, the Done key falls to the TextView default,
            // which hides the keyboard instead of moving to the other field.
            imeOptions = EditorInfo.IME_ACTION_DONE
            gravity = Gravity.CENTER  // 根据需要调整对齐方式

            // 监听焦点变化
            setOnFocusChangeListener { _, hasFocus ->
                onFocusChange(hasFocus)
            }

            // 监听文本变化
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Receives the whole current text, an empty string when cleared; with decimal
                    // input allowed the caller can get partial values such as "." or "3.", and
                    // must parse them itself.
                    onMinChange(s?.toString() ?: "")
                }
            })
        }

        tvZhi = MaterialTextView(context).apply {
            id = View.generateViewId()
            includeFontPadding = false
            textSize = 18f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(Color.parseColor("#FF111C34"))
            text = "至"
        }
        etMax = TextInputEditText(context).apply {
            // 生成唯一ID
            id = View.generateViewId()

            // 完全控制字体样式
            this.includeFontPadding = false  // 移除字体内填充
            textSize = 13f
            setTextColor(Color.parseColor("#FF111C34"))
            setHintTextColor(Color.parseColor("#FF858C9C"))
            hint = "请输入最大楼龄"
            // 设置背景
            background = GradientDrawable().apply {
                setStroke(dpToPxInt(0.5f), Color.parseColor("#FFE2E4EA"))
                cornerRadius = dpToPx(4f)
            }

            // 设置固定内边距
            val horizontalPadding = dpToPxInt(26f)
            val verticalPadding = dpToPxInt(12f)
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

            // 设置输入类型和键盘行为
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            imeOptions = EditorInfo.IME_ACTION_DONE
            gravity = Gravity.CENTER  // 根据需要调整对齐方式

            // 监听焦点变化
            setOnFocusChangeListener { _, hasFocus ->
                onFocusChange(hasFocus)
            }

            // 监听文本变化
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Same contract as the min field: the whole text on each change, including
                    // changes made by setMaxPrice.
                    onMaxChange(s?.toString() ?: "")
                }
            })
        }
        // Width 0 with weight 1 on both inputs splits the width left after the wrapped separator
        // and its 12dp margins equally between them.
        layout.addView(etMin, LayoutParams(0, -2, 1f))
        layout.addView(tvZhi, LayoutParams(-2, -2).apply {
            leftMargin = dpToPxInt(12F)
            rightMargin = dpToPxInt(12F)
        })
        layout.addView(etMax, LayoutParams(0, -2, 1f))
        layout.orientation = HORIZONTAL
        // In a horizontal row CENTER also centres vertically, so the separator lines up with the
        // taller inputs.
        layout.gravity = Gravity.CENTER

        addView(layout, LayoutParams(-1, -2).apply {
            topMargin = dpToPxInt(16F)
            bottomMargin = dpToPxInt(16F)
            leftMargin = dpToPxInt(16F)
            rightMargin = dpToPxInt(16F)
        })

        orientation = VERTICAL
        background = ColorDrawable(Color.WHITE)
    }

    /**
     * The watcher reports this text back through onMinChange, so the caller sees it as if typed.
     */
    fun setMinPrice(minPrice: String) {
        etMin.setText(minPrice)
    }

    fun setMaxPrice(maxPrice: String) {
        etMax.setText(maxPrice)
    }

    /**
     * 重置或确认时，清除输入框的焦点并隐藏软键盘
     */
    fun onResetOrConfirm() {
        // Clearing focus first makes the shared focus callback report false before the keyboard is
        // hidden.
        etMin.clearFocus()
        etMax.clearFocus()
        hideSoftInput()
    }

    fun hideSoftInput() {
        // Called for both fields so the keyboard is hidden whichever one last had focus.
        KeyboardUtils.hideSoftInput(etMin)
        KeyboardUtils.hideSoftInput(etMax)
    }
}
