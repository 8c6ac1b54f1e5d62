/*
 * Builds, in code, a vertical screen for a house list. A white app bar with a centered title and a
 * back arrow sits above a paged list that fills the free height, and a bottom bar holds a divider
 * and a blue consult button. The three callbacks passed in are wired to the back arrow, to list
 * item taps and to the button. Paging data goes into the list through submitData, and peek reads
 * an item back by position. A window insets listener pads the screen so it clears the system bars.
 */
package com.obvitra.house.ui.pan

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.paging.PagingData
import com.obvitra.house.R
import com.obvitra.house.ui.component.ErShouFangListView
import com.obvitra.house.ui.state.ErShouFangItemUiState
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

class DingPanHouseListScreen(
    context: Context,
    onPopBack: () -> Unit,
    onItemClick: (position: Int) -> Unit,
    onService: () -> Unit,
) : LinearLayout(context) {
    /**
     * Kept as a field because submitData and peek both delegate to it.
     */
    private val searchListView: ErShouFangListView

    init {
        val appBarLayout = AppBarLayout(context).apply {
            val topBar = MaterialToolbar(context).apply {
                // 设置居中对齐
                isTitleCentered = true
                // 设置左侧返回按钮
                setNavigationIcon(R.drawable.ic_hd_b_arrow)
                // 设置按钮事件
                setNavigationOnClickListener {
                    onPopBack()
                }
                title = "盯盘推荐列表"
                setTitleTextColor("#FF111C34".toColorInt())
            }
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the toolbar spans the width at its
            // natural height.
            addView(topBar, LayoutParams(-1, -2))
            setBackgroundColor(Color.WHITE)
            // Zero elevation removes the app bar shadow, so it joins the white list area without a
            // line.
            elevation = 0f
        }

        // Item taps report a position, which the caller can turn back into an item through peek.
        searchListView = ErShouFangListView(context, onItemClick).apply {
            val padding = dpToPxInt(12f)
            setPadding(padding, padding, padding, padding)
        }

        // The app bar and the list are stacked together so that both share the weighted space
        // above the bottom bar.
        val clientListWrapper = LinearLayout(context).apply {
            addView(appBarLayout, LayoutParams(-1, -2))
            addView(searchListView, LayoutParams(-1, -1))
            orientation = VERTICAL
        }

        val divider = View(context).apply {
            setBackgroundColor("#FFE2E4EA".toColorInt())
        }

        val getServiceButton = MaterialTextView(context).apply {
            text = "专家免费咨询服务"
            setTextColor(Color.WHITE)
            textSize = 15f
            typeface = Typeface.DEFAULT_BOLD
            minHeight = dpToPxInt(40f)
            gravity = Gravity.CENTER
            val drawable = GradientDrawable().apply {
                setColor("#FF3780FF".toColorInt())
                cornerRadius = dpToPx(4f)
            }
            background = drawable
            setOnClickListener {
                onService()
            }
        }

        val bottomBar = LinearLayout(context).apply {
            // The divider is half a dp tall and marks the top edge of the bottom bar.
            addView(
                divider,
                LayoutParams(-1, dpToPxInt(0.5f))
            )
            addView(
                getServiceButton,
                LayoutParams(-1, -2).apply {
                    leftMargin = dpToPxInt(16f)
                    rightMargin = dpToPxInt(16f)
                    topMargin = dpToPxInt(8f)
                    bottomMargin = dpToPxInt(8f)
                }
            )
            orientation = VERTICAL
            setBackgroundColor(Color.WHITE)
        }

        // A height of 0 with weight 1 gives the wrapper all the height left after the bottom bar
        // is measured, so the button stays pinned at the bottom.
        addView(clientListWrapper, LayoutParams(-1, 0).apply { weight = 1f })
        addView(bottomBar, LayoutParams(-1, -2))

        orientation = VERTICAL
        setBackgroundColor("#FFf3f4f5".toColorInt())

        // The top system bar inset pads the app bar, so its white background extends under the
        // status bar. The bottom inset pads the whole screen, so the button sits above the
        // navigation bar. The insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBarLayout.updatePadding(top = systemBars.top)
            updatePadding(bottom = systemBars.bottom)
            insets
        }
    }


    /**
     * Suspends, so it must be called from a coroutine, for example one that collects the view
     * model's flow.
     */
    suspend fun submitData(pagingData: PagingData<ErShouFangItemUiState>) {
        searchListView.submitData(pagingData)
    }

    /**
     * Looks up the item at a list position, such as one passed to onItemClick; the result can be
     * null.
     */
    fun peek(index: Int): ErShouFangItemUiState? {
        return searchListView.peek(index)
    }
}
