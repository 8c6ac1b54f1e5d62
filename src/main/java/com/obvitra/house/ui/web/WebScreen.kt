/*
 * Stacks a full-size WebView under a thin progress bar pinned to its top edge, and keeps the
 * content clear of the soft keyboard and the system bars. The keyboard height becomes the view's
 * bottom margin, and the bottom system-bar inset becomes its bottom padding. Page-load progress
 * reaches the bar through setProgress.
 */
package com.obvitra.house.ui.web

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.Gravity
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.progressindicator.LinearProgressIndicator

class WebScreen(context: Context) : FrameLayout(context) {
    val webView = WebView(context).apply {
        id = android.R.id.widget_frame
    }
    private val progressBar = LinearProgressIndicator(context).apply {
        setIndicatorColor(Color.parseColor("#FF3780FF"))
        trackThickness = dpToPxInt(2f)
        id = android.R.id.progress
    }

    init {
        addView(
            webView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        addView(
            progressBar,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        // A ContextWrapper that is not an Activity is unwrapped one level only, and any other
        // context is cast as it is. A context that does not lead to an Activity throws
        // ClassCastException.
        val act = if (context !is Activity && context is ContextWrapper)
            context.baseContext as Activity
        else
            context as Activity

        KeyboardUtils.registerSoftInputChangedListener(act) { height ->
            val layout = layoutParams as MarginLayoutParams
            layout.bottomMargin = height
            layoutParams = layout
        }
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val innerPadding =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom padding changes; the other three sides keep their current values.
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                innerPadding.bottom
            )
            insets
        }
    }

    fun setProgress(progress: Int) {
        // The update is posted to the bar's queue, so callers need not be on the main thread. For
        // example, 40 animates the bar to 40 and shows it, and 100 hides it.
        progressBar.post {
            progressBar.setProgressCompat(progress, true)
            progressBar.visibility = if (progress == 100) GONE else VISIBLE
        }
    }
}
