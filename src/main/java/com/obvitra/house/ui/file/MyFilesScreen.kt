/*
 * Builds a files screen in code as a vertical layout: an app bar holding a back button, a centered
 * title and a trailing view-all link, above a frame that stacks a paged list under a centered
 * empty-state view. The list reports emptiness through a callback that shows or hides the empty
 * view. Callers push paging data with submitData, toggle the link with dispatchUiState and read
 * list items by index with peek. A window-insets listener pads the bar and the screen for the
 * system bars.
 */
package com.obvitra.house.ui.file

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.paging.PagingData

import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

/**
 * Every callback is fixed at construction; the three index callbacks go straight to MyFilesList.
 */
class MyFilesScreen(
    context: Context,
    onBackClick: () -> Unit,
    onDownloadClick: (index: Int) -> Unit,
    onCopyClick: (index: Int) -> Unit,
    onItemClick: (index: Int) -> Unit,
    onViewAllClick: () -> Unit,
) : LinearLayout(context) {

    /**
     * Empty state: an icon above a message, 16dp apart.
     */
    private class Empty(context: Context) : LinearLayout(context) {

        init {
            val iconImage = ImageView(context).apply {
                setImageResource(R.drawable.ic_contract_empty)
            }
            val messageText = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 14f
                typeface = Typeface.DEFAULT
                setTextColor(Color.parseColor("#666666"))
                text = "更多资料正在上传中，敬请期待~"
            }

            addView(iconImage, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            addView(messageText, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                topMargin = dpToPxInt(16f)
            })
            orientation = VERTICAL
            // Stays hidden until the list's callback passes true.
            isVisible = false
        }
    }

    private val tvViewAll: TextView = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 13f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF3780FF"))
        text = "查看全部"
        // Only horizontal padding changes to 14dp; vertical padding keeps its current values.
        setPadding(dpToPxInt(14f), paddingTop, dpToPxInt(14f), paddingBottom)
        setOnClickListener { onViewAllClick() }
    }

    private val empty = Empty(context)

    /**
     * The fourth lambda mirrors the Boolean it receives onto the empty view; the fifth does
     * nothing.
     */
    private val downloadList = MyFilesList(
        context,
        onDownloadClick,
        onCopyClick,
        onItemClick,
        { empty.isVisible = it },
        { },
    )

    init {
        val appBar = AppBarLayout(context).apply {
            addView(MaterialToolbar(context).apply {
                isTitleCentered = true
                setNavigationIcon(R.drawable.ic_hd_b_arrow)
                setNavigationOnClickListener { onBackClick() }
                title = "我的文件"
                addView(tvViewAll, Toolbar.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    // END gravity in Toolbar.LayoutParams puts the link at the toolbar's trailing
                    // edge, across from the navigation icon.
                    gravity = Gravity.CENTER_VERTICAL or Gravity.END
                })
            }, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            setBackgroundColor(Color.WHITE)
            elevation = 0f
        }

        val downloadListContainer = FrameLayout(context).apply {
            addView(downloadList, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            // Added after the list, so the empty view draws on top of it, centered.
            addView(empty, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        }

        addView(appBar, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(downloadListContainer, LayoutParams(MATCH_PARENT, MATCH_PARENT))

        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
        orientation = VERTICAL
        // Keep the app bar below the status bar and the content above the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val bar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBar.updatePadding(top = bar.top)
            // Bottom padding goes on the whole screen, so the list ends above the navigation bar;
            // the insets are returned unchanged.
            updatePadding(bottom = bar.bottom)
            insets
        }
    }

    fun dispatchUiState(showViewAll: Boolean) {
        tvViewAll.isVisible = showViewAll
    }

    /**
     * Suspends, so it must run in a coroutine; it hands the data to the list as is.
     */
    suspend fun submitData(pagingData: PagingData<MyFilesViewModel.DownloadItemUiState>) {
        downloadList.submitData(pagingData)
    }

    /**
     * Returns whatever the list reports for that index.
     */
    fun peek(index: Int) = downloadList.peek(index)
}
