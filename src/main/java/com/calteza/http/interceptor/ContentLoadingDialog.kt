/*
 * Shows a modal dialog with no title bar and a transparent window, centering a rounded,
 * translucent box that holds an indeterminate ContentLoadingProgressBar. onCreate builds the whole
 * view tree in code: the bar sits in a FrameLayout, which sits in a full-window RelativeLayout.
 * show and dismiss forward to the bar's own show and hide.
 */
package com.calteza.http.interceptor

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.core.widget.ContentLoadingProgressBar
import com.blankj.utilcode.util.SizeUtils

class ContentLoadingDialog(context: Context) :
    AppCompatDialog(context, android.R.style.Widget_Holo_ProgressBar) {
    private lateinit var progressBar: ContentLoadingProgressBar
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this call comes before
        // super.onCreate and the later setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // The transparent window background means only the rounded box is drawn around the
        // spinner.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        actionBar?.hide()
        supportActionBar?.hide()
        progressBar = ContentLoadingProgressBar(context).apply {
            // Twenty dp of padding on every side makes the dark box extend beyond the spinner
            // itself.
            val padding = SizeUtils.dp2px(20f)
            setPadding(padding, padding, padding, padding)
            // Tint lists for the indeterminate drawable exist only from API 21, so older devices
            // keep the default spinner color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                indeterminateTintList = ColorStateList(
                    arrayOf(IntArray(0)),
                    intArrayOf(Color.WHITE, Color.parseColor("#FFFF5342"))
                )
            }
        }
        val layout = FrameLayout(context).apply {
            background = GradientDrawable().apply {
                cornerRadius = SizeUtils.dp2px(6f).toFloat()
                setColor(Color.parseColor("#99000000"))
            }
            addView(
                progressBar,
                -1,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        }
        val content = RelativeLayout(context).apply {
            gravity = Gravity.CENTER
            addView(
                layout,
                -1,
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
        setContentView(
            content,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun show() {
        super.show()
        // super.show runs onCreate first, so progressBar is initialized here. The bar may wait
        // before appearing and stay briefly once shown.
        progressBar.show()
    }

    override fun dismiss() {
        super.dismiss()
        // dismiss can be called without show ever having run onCreate, which leaves the lateinit
        // bar unset; this check avoids an UninitializedPropertyAccessException.
        if (::progressBar.isInitialized) progressBar.hide()
    }
}
