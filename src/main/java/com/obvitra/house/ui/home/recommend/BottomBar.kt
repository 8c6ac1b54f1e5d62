package com.obvitra.house.ui.home.recommend

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updatePadding
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

// 定义一个名为 BottomBar 的类，它继承自 LinearLayout
class BottomBar(
    context: Context,
    onClearClick: () -> Unit,
    onSubmitClick: () -> Unit
) : LinearLayout(context) {
    // 声明一个私有的 LinearLayout 属性 clearLayout
    private val clearLayout = LinearLayout(context).apply {
        // 创建一个 ImageView 对象 clearIcon
        val clearIcon = ImageView(context).apply {
            // 设置 clearIcon 的背景为 ic_tui_clear 
            setBackgroundResource(R.drawable.ic_tui_clear)
        }

        // 创建一个 MaterialTextView 对象 clearText
        val clearText = MaterialTextView(context).apply {
            // 设置 clearText 的字体大小为 11f
            textSize = 11f
            // 设置 clearText 的文本颜色为 #FF111C34
            setTextColor(Color.parseColor("#FF111C34"))
            // Only the label is set here; the icon above it is sized by the layout params passed
            // to addView below.
            text = "清空"
        }

        // 将 clearIcon 添加到 clearLayout ，正方形区域 22
        addView(
            clearIcon,
            LayoutParams(dpToPxInt(22f), dpToPxInt(22f))
        )

        // 将 clearText 添加到 clearLayout
        addView(clearText, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))

        // 设置 clearLayout 的重力为水平居中
        gravity = Gravity.CENTER_HORIZONTAL

        // 设置 clearLayout 的方向为垂直
        orientation = VERTICAL

        // 设置 clearLayout 的右边距为 16dp
        updatePadding(right = dpToPxInt(16f))

        // 设置 clearLayout 的点击监听器为 onClearClick 函数
        setOnClickListener { onClearClick() }
    }

    // 声明一个 TextView 属性 tvSubmit
    private val tvSubmit: TextView = MaterialTextView(context).apply {
        // Font padding is turned off so the 15sp bold label sits centred inside the 40dp minimum
        // height.
        includeFontPadding = false
        textSize = 15f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(Color.WHITE)
        // The later setColor call wins, so the button is always filled with the blue color and the
        // grey one is never shown.
        background = GradientDrawable().apply {
            // 设置 GradientDrawable 的圆角半径为 4dp
            cornerRadius = dpToPx(4f)
            // 设置 GradientDrawable 的颜色为 #FFC5CAD5
            setColor(Color.parseColor("#FFC5CAD5"))
            // 设置 GradientDrawable 的颜色为 #FF3780FF
            setColor(Color.parseColor("#FF3780FF"))
        }
        text = "开始推荐"
        gravity = Gravity.CENTER
        // minHeight keeps the button at least 40dp tall even though its height is WRAP_CONTENT.
        minHeight = dpToPxInt(40f)
        setOnClickListener { onSubmitClick() }
    }

    // 定义初始化块
    init {
        // 将 clearLayout 添加到 BottomBar
        addView(clearLayout, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        // 将 tvSubmit 添加到 BottomBar
        addView(tvSubmit, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // The horizontal padding matches the 16dp right padding of clearLayout, giving even
        // spacing on both sides.
        updatePadding(left = dpToPxInt(16f), right = dpToPxInt(16f), top = dpToPxInt(8f), bottom = dpToPxInt(8f))
        // Centres the clear button and the submit button vertically when their heights differ.
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)
    }

    // 定义一个函数 dispatchUiState，目前不做任何处理
    fun dispatchUiState() {

    }

    // 定义一个函数 hideClearLayout，隐藏清空按钮
    fun hideClearLayout() {
        // GONE rather than INVISIBLE, so the submit button can take the freed width.
        clearLayout.visibility = View.GONE
    }

    /**
     * Replaces the default submit label; the click callback stays as set at construction.
     */
    fun setSubmitText(text: String) {
        tvSubmit.text = text
    }
}
