/*
 * Shows a modal spinner in a borderless, see-through dialog whose layout is built in code.
 * onCreate sets up the window and system bars. It then builds a full-window centered container
 * that holds a rounded, dimmed box around a ContentLoadingProgressBar. show and dismiss pass
 * through to that bar, so its delayed show and minimum display time govern what the user sees.
 * onCreate must have run before the bar is touched, and the first show makes sure it has.
 */
package jetpack.aac.remote_data_source.okhttp

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.core.widget.ContentLoadingProgressBar
import com.blankj.utilcode.util.SizeUtils

class ContentLoadingDialog(context: Context) :
    AppCompatDialog(context, android.R.style.Widget_Material_ProgressBar) {

    private lateinit var progressBar: ContentLoadingProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        actionBar?.hide()
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            // Clearing the translucent flags and drawing the bar backgrounds lets the transparent
            // bar colors set below take effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
        }
        window?.decorView?.apply {
            // Content is laid out behind the status bar, and on API 23 and up the status bar icons
            // are drawn dark.
            systemUiVisibility = systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        progressBar = ContentLoadingProgressBar(context).apply {
            val padding = SizeUtils.dp2px(20f)
            setPadding(padding, padding, padding, padding)
            // The empty state set matches every state, so the first color tints the spinner in all
            // states.
            indeterminateTintList = ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(Color.WHITE, Color.parseColor("#FFFF5342"))
            )
        }
        setContentView(
            with(RelativeLayout(context)) {
                gravity = Gravity.CENTER
                addView(
                    with(FrameLayout(context)) {
                        background = GradientDrawable().apply {
                            cornerRadius = SizeUtils.dp2px(6f).toFloat()
                            setColor(Color.parseColor("#99000000"))
                        }
                        // The second argument is the child index; MATCH_PARENT is -1, which
                        // appends the child.
                        addView(
                            progressBar,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.CENTER
                            )
                        )
                        this
                    },
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                )
                this
            },
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun show() {
        super.show()
        // super.show runs onCreate on the first show, so progressBar is set by the time it is
        // shown here.
        progressBar.show()
    }

    override fun dismiss() {
        // dismiss can be called on a dialog that was never shown, in which case onCreate has not
        // run and progressBar is unset.
        if (::progressBar.isInitialized) progressBar.hide()
        super.dismiss()
    }
}
