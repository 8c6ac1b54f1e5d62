/*
 * Builds the search screen's header in code: a rounded grey row with a search icon and a
 * single-line EditText, stacked above an EchoListView of the chosen areas. Typed text flows out
 * through onTextChange after every edit. The chosen list flows in through submitList, which also
 * hides the echo list whenever it is empty.
 */
package com.obvitra.house.ui.home.recommend

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

/**
 * SearchScreen's search field (starting from [keyword]; every edit goes to onTextChange) above the
 * areas already chosen, each with an X that passes its id to onXClick.
 */
@SuppressLint("ViewConstructor")
internal class SearchBar(
    context: Context,
    onTextChange: (String) -> Unit,
    onXClick: (String) -> Unit,
    keyword: String,
) : LinearLayout(context) {

    /**
     * Created as a property so the init block can add it below the field; X taps go straight to
     * onXClick.
     */
    private val echoListView = EchoListView(context, onXClick)

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)

        // A horizontal row by default; the EditText takes the remaining width through its zero
        // width and weight of 1.
        val field = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            background = GradientDrawable().apply {
                setColor("#FFF2F3F4".toColorInt())
                cornerRadius = dpToPx(6f)
            }
            setPadding(dpToPxInt(12f), 0, dpToPxInt(12f), 0)
            addView(
                ImageView(context).apply { setBackgroundResource(R.drawable.ic_home_search_icon_new) },
                LayoutParams(dpToPxInt(12f), dpToPxInt(12f))
            )
            addView(
                EditText(context).apply {
                    background = null
                    textSize = 14f
                    setSingleLine()
                    hint = "输入区域、商圈或小区名称"
                    setText(keyword)
                    // Places the cursor after the starting keyword so typing continues it.
                    setSelection(keyword.length)
                    // Registered after setText, so the starting keyword does not fire
                    // onTextChange; a null Editable is reported as an empty string.
                    doAfterTextChanged { onTextChange(it?.toString() ?: "") }
                },
                LayoutParams(0, dpToPxInt(36f), 1f).apply { leftMargin = dpToPxInt(8f) }
            )
        }
        addView(field, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(dpToPxInt(12f), dpToPxInt(8f), dpToPxInt(12f), dpToPxInt(8f))
        })
        addView(echoListView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = dpToPxInt(8f)
        })
        // Starts hidden until submitList receives a non-empty list.
        echoListView.isVisible = false
    }

    fun submitList(list: List<Pair<String, String>>) {
        echoListView.submitList(list)
        // An empty list sets the echo list to GONE, so its bottom margin no longer takes space
        // either.
        echoListView.isVisible = list.isNotEmpty()
    }
}
