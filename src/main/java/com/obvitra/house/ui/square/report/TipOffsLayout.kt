/*
 * Builds a report form in code: a reason label, a description prompt, a bordered text box capped
 * at 200 characters with a counter below it, a four-column image grid, a remarks note and a
 * colored submit button. Each child is a public property, so other code can reach it after
 * construction. The init block adds the children in a fixed order, and that order is their order
 * on screen.
 */
package com.obvitra.house.ui.square.report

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

import com.blankj.utilcode.util.SizeUtils

class TipOffsLayout(context: Context) : LinearLayout(context) {

	val tvLabel = TextView(context).apply {
		includeFontPadding = false
		textSize = 14f
		setTextColor(Color.parseColor("#333333"))
		text = "举报原因：色情低俗"
	}

	val tvDescribe = TextView(context).apply {
		includeFontPadding = false
		textSize = 14f
		setTextColor(Color.parseColor("#333330"))
		text = "举报描述（选填）："
	}

	val etContent = EditText(context).apply {
		textSize = 14f
		setTextColor(Color.parseColor("#999999"))
		hint = "请描述对方违规的内容，最多200字"
		gravity = Gravity.START
		val shape = GradientDrawable().apply {
			setStroke(SizeUtils.dp2px(0.5f), Color.parseColor("#e6e6e6"))
			cornerRadius = SizeUtils.dp2px(5f).toFloat()
		}
		background = shape
		// LengthFilter cuts typed or pasted text at 200 characters, the same limit the hint and
		// the counter show.
		filters = arrayOf(InputFilter.LengthFilter(200))
		imeOptions = EditorInfo.IME_ACTION_DONE
		inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
		isSingleLine = false
		// With horizontal scrolling off, long lines wrap inside the fixed-height box.
		setHorizontallyScrolling(false)
		setPadding(
			SizeUtils.dp2px(10f),
			SizeUtils.dp2px(10f),
			SizeUtils.dp2px(10f),
			SizeUtils.dp2px(10f)
		)
	}

	val tvContentHint = TextView(context).apply {
		includeFontPadding = false
		textSize = 12f
		setTextColor(Color.parseColor("#999999"))
		text = "0/200"
		// The negative translations move the counter 10dp left and 26dp up only when drawn, so it
		// sits over the box's lower-right corner but keeps its own layout space.
		translationX = SizeUtils.dp2px(-10f).toFloat()
		translationY = SizeUtils.dp2px(-26f).toFloat()
	}

	val rvImage = RecyclerView(context).apply {
		// A span count of 4 puts four grid cells in each row; no adapter is set here.
		layoutManager = GridLayoutManager(context, 4)
	}

	val tvRemarks = TextView(context).apply {
		includeFontPadding = false
		textSize = 12f
		setTextColor(Color.parseColor("#999999"))
		text = "*您的举报将在12小时内受理，若举报成功会第一时间告知您处理结果，请尽量提交完整的举报描述及材料，无需重复举报，感谢您的配合。"
	}

	val tvTipOffs = TextView(context).apply {
		includeFontPadding = false
		textSize = 14f
		setTextColor(Color.parseColor("#FFFFFF"))
		text = "立即举报"
		gravity = Gravity.CENTER
		minWidth = SizeUtils.dp2px(226f)
		minHeight = SizeUtils.dp2px(40f)
		val shape = GradientDrawable().apply {
			setColor(Color.parseColor("#00C7C4"))
			cornerRadius = SizeUtils.dp2px(5f).toFloat()
		}
		background = shape
	}

	init {
		// The values -2 and -1 are LayoutParams.WRAP_CONTENT and MATCH_PARENT.
		addView(tvLabel, LayoutParams(-2, -2).apply {
			topMargin = SizeUtils.dp2px(15f)
			gravity = Gravity.START
		})
		addView(tvDescribe, LayoutParams(-2, -2).apply {
			topMargin = SizeUtils.dp2px(15f)
			gravity = Gravity.START
		})
		addView(etContent, LayoutParams(-1, SizeUtils.dp2px(193f)).apply {
			topMargin = SizeUtils.dp2px(10f)
		})
		addView(tvContentHint, LayoutParams(-2, -2).apply {
			// Gravity.END lines the counter up with the box's right edge before the translation is
			// applied.
			gravity = Gravity.END
		})
		addView(rvImage, LayoutParams(-1, -2).apply {
			topMargin = SizeUtils.dp2px(10f)
		})
		addView(tvRemarks, LayoutParams(-1, -2).apply {
			topMargin = SizeUtils.dp2px(24f)
			gravity = Gravity.START
		})
		addView(tvTipOffs, LayoutParams(-2, -2).apply {
			topMargin = SizeUtils.dp2px(100f)
		})
	}

}
