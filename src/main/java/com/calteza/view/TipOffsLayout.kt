/*
 * Builds a vertical report form entirely in code: a reason label, a description label, a
 * multi-line text box, a character counter, a four-column image grid, a remarks paragraph and a
 * submit button. Every child is a public val and no listener is set here. The caller must supply
 * the grid's adapter and any counter updates or button actions. The order of the addView calls in
 * init is the top-to-bottom order on screen.
 */
package com.calteza.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils.dp2px

/**
 * It has only a Context constructor and no AttributeSet one, so it cannot be inflated from XML,
 * only created in code.
 */
@SuppressLint("ViewConstructor")
class TipOffsLayout(context: Context) : LinearLayout(context) {
    val tvLabel: TextView = TextView(context).apply {
        includeFontPadding = false
        textSize = 14f
        setTextColor(Color.parseColor("#333333"))
        text = "举报原因：色情低俗"
    }
    val tvDescribe: TextView = TextView(context).apply {
        includeFontPadding = false
        textSize = 14f
        setTextColor(Color.parseColor("#333330"))
        text = "举报描述（选填）："
    }
    val etContent: EditText = EditText(context).apply {
        textSize = 14f
        setTextColor(Color.parseColor("#999999"))
        hint = "请描述对方违规的内容，最多200字"
        gravity = Gravity.START
        // Only a 0.5dp outline with 5dp corners is drawn; no fill colour is set, so the inside of
        // the box is transparent.
        background = GradientDrawable().apply {
            setStroke(
                dp2px(0.5f),
                Color.parseColor("#e6e6e6")
            )
            cornerRadius = dp2px(5f).toFloat()
        }

        // Limits input to 200 characters, which matches the "0/200" counter. Longer pasted text is
        // cut off at 200.
        filters = arrayOf(InputFilter.LengthFilter(200))

        imeOptions = EditorInfo.IME_ACTION_DONE
        inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
        // With these two calls, long text wraps onto new lines inside the fixed 193dp box instead
        // of scrolling sideways.
        setSingleLine(false)
        setHorizontallyScrolling(false)

        setPadding(
            dp2px(10f),
            dp2px(10f),
            dp2px(10f),
            dp2px(10f)
        )
    }

    val tvContentHint: TextView = TextView(context).apply {
        includeFontPadding = false
        textSize = 12f
        setTextColor(Color.parseColor("#999999"))
        // Fixed text; nothing in this class updates it as the user types.
        text = "0/200"
        // Translation does not change layout. The counter keeps its slot below the box but is
        // drawn 10dp left and 26dp up, which places it over the box's bottom-right corner.
        translationX = dp2px(-10f).toFloat()
        translationY = dp2px(-26f).toFloat()
    }

    val rvImage: RecyclerView = RecyclerView(context).apply {
        // Four columns. For example, five images take two rows: four in the first and one in the
        // second.
        layoutManager = GridLayoutManager(context, 4)
    }

    val tvRemarks: TextView = TextView(context).apply {
        includeFontPadding = false
        textSize = 12f
        setTextColor(Color.parseColor("#999999"))
        text = "*您的举报将在12小时内受理，若举报成功会第一时间告知您处理结果，请尽量提交完整的举报描述及材料，无需重复举报，感谢您的配合。"
    }

    val tvTipOffs: TextView = TextView(context).apply {
        includeFontPadding = false
        textSize = 14f
        setTextColor(Color.parseColor("#FFFFFF"))
        text = "立即举报"

        gravity = Gravity.CENTER

        // These are minimums only. Because the button's layout size is wrap_content, longer text
        // can make it wider.
        minWidth = dp2px(226f)
        minHeight = dp2px(40f)

        background = GradientDrawable().apply {
            setColor(
                Color.parseColor("#00C7C4")
            )

            cornerRadius = dp2px(5f).toFloat()
        }
    }

    init {
        orientation = VERTICAL
        addView(tvLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp2px(15f)
            gravity= Gravity.START
        })

        addView(tvDescribe, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp2px(15f)
            gravity= Gravity.START
        })

        // The height is fixed at 193dp, so the box does not grow with its content.
        addView(etContent, LayoutParams(LayoutParams.MATCH_PARENT, dp2px(193f)).apply {
            topMargin = dp2px(10f)
        })

        addView(tvContentHint, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // In a vertical LinearLayout, END gravity pushes the counter to the right edge.
            gravity = Gravity.END
        })

        addView(rvImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp2px(10f)
        })

        addView(tvRemarks, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp2px(24f)
            gravity = Gravity.START
        })

        addView(tvTipOffs, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // Leaves a 100dp gap between the remarks paragraph and the submit button.
            topMargin = dp2px(100f).toInt()
        })
    }
}
