/*
 * Builds a full-screen layout in code: a white app bar holding a centered-title toolbar, a padded
 * house list that fills the remaining height, and a bottom bar with a consult button. The back,
 * item-click and service callbacks are bound to their views once, during init. Data arrives later
 * through submitList, which hands a plain list to the list view as one static PagingData. A
 * window-insets listener pads the top and bottom so content clears the system bars.
 */
package com.obvitra.house.ui.home.recommend

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.paging.PagingData
import com.obvitra.house.R
import com.obvitra.house.ui.component.ErShouFangListView
import com.obvitra.house.ui.state.ErShouFangItemUiState
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

class TuiFangListScreen(
    context: Context,
    title: String?,
    onPopBack: () -> Unit,
    onItemClick: (Int) -> Unit,
    onService: () -> Unit
) : LinearLayout(context) {

    /**
     * Kept as a field because submitList needs it after init, while every other child view stays
     * local to init.
     */
    private val searchListView: ErShouFangListView

    init {
        val toolbar = MaterialToolbar(context).apply {
            isTitleCentered = true
            setNavigationIcon(R.drawable.ic_hd_b_arrow)
            setNavigationOnClickListener { onPopBack() }
            setTitle(title)
            setTitleTextColor(Color.parseColor("#FF111C34"))
        }
        val appBarLayout = AppBarLayout(context).apply {
            addView(toolbar, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ))
            setBackgroundColor(Color.WHITE)
            // Zero elevation removes the app bar shadow, so it blends into the white area under
            // the status bar.
            elevation = 0f
        }

        // Padding of 12dp on all four sides, converted to whole pixels through dpToPxInt.
        searchListView = ErShouFangListView(context,onItemClick).apply {
            val padding = this@TuiFangListScreen.dpToPxInt(12f)
            setPadding(padding, padding, padding, padding)
        }

        val contentView = LinearLayout(context).apply {
            addView(appBarLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            // MATCH_PARENT height lets the list take all of contentView's height left below the
            // app bar.
            addView(searchListView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            orientation = VERTICAL
        }


        // 服务布局
        val servicerLine = View(context).apply {
            setBackgroundColor(Color.parseColor("#FFE2E4EA"))
        }
        val callCenter = MaterialTextView(context).apply {
            text = "专家免费咨询服务"
            setTextColor(Color.WHITE)
            textSize = 15f
            typeface = Typeface.DEFAULT_BOLD
            minHeight = dpToPxInt(40f)
            gravity = Gravity.CENTER
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#FF3780FF"))
                cornerRadius = dpToPx(4f)
            }
            setOnClickListener { onService() }
        }
        val serviceLayout = LinearLayout(context).apply {
            // A 0.5dp hairline divider between the list area and the button bar.
            addView(servicerLine, LayoutParams(LayoutParams.MATCH_PARENT, dpToPxInt(0.5f)))
            addView(callCenter, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPxInt(16f); rightMargin = dpToPxInt(16f)
                topMargin = dpToPxInt(8f); bottomMargin = dpToPxInt(8f)
            })
            orientation = VERTICAL
            setBackgroundColor(Color.WHITE)
        }

        // 主视图
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        // contentView was added with height 0 and weight 1, so it fills whatever height this
        // wrap-content bar leaves, which keeps the consult button pinned to the bottom.
        addView(serviceLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))

        // The status-bar height becomes the app bar's top padding so the toolbar sits below it.
        // The bottom system-bar inset becomes this screen's bottom padding so the button clears
        // the navigation bar. All other paddings are preserved.
        ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { _, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBarLayout.setPadding(appBarLayout.paddingLeft, systemBars.top, appBarLayout.paddingRight, appBarLayout.paddingBottom)
            this@TuiFangListScreen.setPadding(
                this@TuiFangListScreen.paddingLeft, this@TuiFangListScreen.paddingTop,
                this@TuiFangListScreen.paddingRight, systemBars.bottom
            )
            // Returning the insets unconsumed lets other views in the hierarchy still receive
            // them.
            insets
        }
    }

    /**
     * The whole list goes in as a single static PagingData, so no further pages are loaded. The
     * function suspends because submitData does, so callers must run it in a coroutine.
     */
    suspend fun submitList(list: List<ErShouFangItemUiState>) {
        searchListView.submitData(PagingData.from(list))
    }
}
