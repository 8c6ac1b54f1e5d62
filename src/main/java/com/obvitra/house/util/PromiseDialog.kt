package com.obvitra.house.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The user's promise before applying for or publishing a house: a title, the promise text and two
 * buttons. "我承诺" dismisses the dialog and then runs onConfirm; "取消" only dismisses. Whether
 * it was shown before is the callers' business (they keep their own flags).
 */
class PromiseDialog(
    context: Context,
    private val onConfirm: () -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPxInt(20f), dpToPxInt(20f), dpToPxInt(20f), dpToPxInt(16f))
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dpToPx(12f)
            }
        }
        root.addView(TextView(context).apply {
            text = "诚信承诺"
            textSize = 17f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#111C34"))
            gravity = Gravity.CENTER
        })
        root.addView(TextView(context).apply {
            text = "我承诺所提交的房源及个人信息真实、准确、有效，并遵守平台的服务规则；如有不实，愿承担相应责任。"
            textSize = 14f
            setTextColor(Color.parseColor("#515A6B"))
            setLineSpacing(dpToPx(4f), 1f)
        }, LinearLayout.LayoutParams(-1, -2).apply { topMargin = context.dpToPxInt(12f) })
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        buttons.addView(button("取消", Color.parseColor("#F2F3F5"), Color.parseColor("#515A6B")) {
            dismiss()
        }, LinearLayout.LayoutParams(0, context.dpToPxInt(40f), 1f))
        buttons.addView(button("我承诺", Color.parseColor("#0170C6"), Color.WHITE) {
            dismiss()
            onConfirm()
        }, LinearLayout.LayoutParams(0, context.dpToPxInt(40f), 1f).apply { marginStart = context.dpToPxInt(12f) })
        root.addView(buttons, LinearLayout.LayoutParams(-1, -2).apply { topMargin = context.dpToPxInt(20f) })
        setContentView(root, ViewGroup.LayoutParams(dpToPxInt(context, 300f), ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun button(label: String, background: Int, textColor: Int, onClick: () -> Unit) =
        TextView(context).apply {
            text = label
            textSize = 15f
            gravity = Gravity.CENTER
            setTextColor(textColor)
            this.background = GradientDrawable().apply {
                setColor(background)
                cornerRadius = dpToPx(20f)
            }
            setOnClickListener { onClick() }
        }
}
