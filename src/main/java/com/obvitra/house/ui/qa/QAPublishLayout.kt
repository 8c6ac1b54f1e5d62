/*
 * A vertical form with a tag heading, a QAColumnLayout of selectable tags, a question heading and
 * a text box capped at 100 characters with a live counter. Tag clicks go straight to onItemClick,
 * and each edit updates the counter and passes the full text to onTextChanged. The three init
 * blocks run in declaration order. The first fills frameLayout, the second stacks the rows in this
 * layout, and the third sets the vertical orientation and attaches the text watcher.
 */
package com.obvitra.house.ui.qa

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

internal class QAPublishLayout(
    context: Context,
    onItemClick: (String?) -> Unit,
    onTextChanged:(String)->Unit
) : LinearLayout(context) {

    private val tvLabel = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 15F
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
        text = "标签："
    }

    private val qaColumnLayout = QAColumnLayout(context,onItemClick)

    private val tvQ = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 15F
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
        text = "* 问题："
    }

    private val etQ = TextInputEditText(context).apply {
        textSize = 14F
        setTextColor(Color.parseColor("#FF111C34"))
        setHintTextColor(Color.parseColor("#FF858C9C"))
        hint = "请输入你想咨询的问题，字数在1-100以内"
        // The multi-line flag allows wrapped input, while IME_ACTION_DONE gives the keyboard a
        // Done action.
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        imeOptions = EditorInfo.IME_ACTION_DONE
        // The 100-character LengthFilter matches the "/100" counter, so the counter never goes
        // past 100/100.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        //移除索引线
        background = ColorDrawable(Color.TRANSPARENT)
    }

    private val tvQLimit = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 12F
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF858C9C"))
        // Matches the initially empty field; afterTextChanged is the only place that updates it.
        text = "0/100"
    }
    private val frameLayout = FrameLayout(context).apply {
        dpToPxInt(12F).let {
            setPadding(it, it, it, it)
        }
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#0F858C9C"))
            cornerRadius = dpToPx(6F)
        }
        // The 146dp minimum gives the input box room for several lines even when it is empty.
        minimumHeight = dpToPxInt(146F)
    }

    fun updateUI(list: List<Pair<String, String>>, selectedIndex: String?) {
        qaColumnLayout.updateUI(list, selectedIndex)
    }

    init {
        frameLayout.apply {
            // The edit text fills the frame, and the counter is laid over its bottom-end corner in
            // the same frame.
            addView(etQ, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            addView(
                tvQLimit,
                FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END)
            )
        }
    }

    init {
        addView(tvLabel,FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(
            qaColumnLayout,
            FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = dpToPxInt(4F)
            })
        addView(tvQ,FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(24F)
        })
        addView(
            frameLayout,
            FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                topMargin = dpToPxInt(12F)
            })
    }

    init {
        // The orientation is set in a later init block but before the first layout, so the
        // children added above still stack vertically.
        orientation = VERTICAL
        etQ.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length, for example 37 characters gives "37/100".
                tvQLimit.text = "${s?.length}/100"
                // The string template turns the Editable into a String, so an empty string is
                // reported after the field is cleared.
                onTextChanged("$s")
            }

        })
    }
}
