/*
 * Builds the downloads screen in code as a vertical LinearLayout. A white app bar with a centred
 * toolbar sits above a FrameLayout, which stacks the paged DownloadList under a centred
 * empty-state view. The back arrow and the list's clicks go straight to the callbacks the host
 * passes in. submitData and peek only delegate to the list. The empty view starts hidden and
 * becomes visible when the list's OnPagesUpdated callback reports 0.
 */
package com.obvitra.house.ui.my.downloads

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.paging.PagingData
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

class DownloadsScreen(
    context: Context,
    onBackClick: () -> Unit,
    onDownloadClick: (Int) -> Unit,
    onItemClick: (Int) -> Unit,
) : LinearLayout(context) {
    /**
     * Declared before downloadList so that it is already initialised by the time the
     * OnPagesUpdated lambda uses it.
     */
    private val empty = Empty(context)
    private val downloadList = DownloadList(
        context,
        onDownloadClick = onDownloadClick,
        onItemClick = onItemClick,
        OnPagesUpdated = {
            empty.isVisible = it == 0
        },
        onLoadStateChange = {

        }
    )

    init {
        val toolbar = MaterialToolbar(context).apply {
            isTitleCentered = true
            setNavigationIcon(R.drawable.ic_hd_b_arrow)
            setNavigationOnClickListener {
                onBackClick()
            }
            title = "我的文件"
        }

        val appBarLayout = AppBarLayout(context).apply {
            addView(toolbar, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            setBackgroundColor(Color.WHITE)
            elevation = 0f
        }
        val list = FrameLayout(context).apply {
            // The list is added first and the empty view second, so the empty view draws on top of
            // the list, centred in the area.
            addView(downloadList, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(
                empty,
                FrameLayout.LayoutParams(
                    WRAP_CONTENT,
                    WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        }
        addView(appBarLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(list, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // The colour is in AARRGGBB form, so the leading FF makes it fully opaque.
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
        // With vertical orientation the app bar takes its wrapped height, and the MATCH_PARENT
        // list fills the height left below it.
        orientation = VERTICAL

        // Status bar inset goes to the app bar, navigation bar inset to the whole screen
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding the app bar, not the screen, lets its white background run behind the status
            // bar while the toolbar sits below it.
            appBarLayout.updatePadding(top = insets.top)
            v.updatePadding(bottom = insets.bottom)
            // The insets are returned unconsumed, so they are still passed on to the child views.
            windowInsets
        }
    }

    suspend fun submitData(pagingData: PagingData<DownloadViewModel.DownloadItemUiState>) {
        downloadList.submitData(pagingData)
    }

    /**
     * The fragment uses this to turn a clicked position into its item without triggering a page
     * load.
     */
    fun peek(index: Int): DownloadViewModel.DownloadItemUiState? {
        return downloadList.peek(index)
    }

    fun dispatchUiState() {

    }

    /**
     * Shows an icon above a grey message. It is hidden until the list reports 0.
     */
    private class Empty(context: Context) : LinearLayout(context) {
        init {
            addView(
                ImageView(context).apply {
                    setImageResource(R.drawable.ic_contract_empty)
                },
                LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            )
            addView(
                MaterialTextView(context).apply {
                    includeFontPadding = false
                    textSize = 14f
                    typeface = Typeface.DEFAULT
                    setTextColor(Color.parseColor("#666666"))
                    text = "更多资料正在上传中，敬请期待~"
                },
                LayoutParams(
                    WRAP_CONTENT, WRAP_CONTENT
                ).also {
                    // The 16dp gap is converted to pixels, so the spacing scales with screen
                    // density.
                    it.topMargin = dpToPxInt(16f)
                }
            )
            orientation = VERTICAL
            // Starts gone, so no empty state flashes before the list's first OnPagesUpdated
            // report.
            isGone = true
        }
    }
}
