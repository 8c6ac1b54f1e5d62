/*
 * Confirms a delete in a non-cancelable dialog whose message and two button labels come from a
 * Triple, in the order content, negative, positive.
 */
package com.obvitra.house.ui.my.order

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.obvitra.house.R
import com.obvitra.house.applyLightTheme
import kotlin.Triple

class DeleteDialog(
    context: Context,
    private val triple: Triple<CharSequence, CharSequence, CharSequence> = Triple(
        "确定删除这条记录？ 删除后无法恢复",
        "取消",
        "确定"
    ),
    private val onClickListener: View.OnClickListener
) : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.applyLightTheme()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_delete)
        val tvContent: TextView? = findViewById(R.id.tv_content)
        val tvNegative: TextView? = findViewById(R.id.tv_negative)
        val tvPositive: TextView? = findViewById(R.id.tv_positive)
        // Views are looked up as nullable and used with safe calls, so a layout missing one simply
        // skips its text and click handler.
        tvContent?.text = triple.first
        tvNegative?.text = triple.second
        tvPositive?.text = triple.third

        tvNegative?.setOnClickListener { dismiss() }
        tvPositive?.setOnClickListener {
            onClickListener.onClick(it)
            dismiss()
        }

    }
}
