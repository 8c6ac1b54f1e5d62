/*
 * Stacks a titled top bar, the paged question list and a bottom bar vertically; the bottom bar
 * starts hidden. Data, refresh and id calls are passed on to the list. The list gets height 0 with
 * weight 1, so it fills whatever space the two bars leave. System bar insets become padding: the
 * top inset pads the top bar and the bottom inset pads the whole screen, so the content clears
 * both system bars.
 */
package com.obvitra.house.ui.qa

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.paging.PagingData
import com.obvitra.house.components.TopBar
import jetpack.aac.remote_data_source.bean.Question

class QAListScreen(context: Context,
                   onBackClick: () -> Unit,
                   onCommunityClick: (Question) -> Unit,
                   onConsultClick: (Question) -> Unit,
                   onThumbsUpClick:  (Question) -> Unit,
                   onQuestionClick: () -> Unit) : LinearLayout(context) {
    private val topBar: TopBar
    private val qaListView: QAListView
    private val bottomBar: QABottomBar

    init {
        topBar = TopBar(context, onBackClick).apply {
            toolbar.title = "问答"
        }
        qaListView = QAListView(context, onCommunityClick, onConsultClick, onThumbsUpClick)
        bottomBar = QABottomBar(context, onQuestionClick).apply {
            visibility = GONE
        }
        addView(topBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(qaListView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1F))
        addView(bottomBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        orientation = VERTICAL
        // Each dispatch overwrites only the affected padding side instead of adding to it, so
        // repeated inset passes do not grow the padding. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view: View, insets: WindowInsetsCompat ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            topBar.setPadding(
                topBar.paddingLeft,
                systemBarsInsets.top,
                topBar.paddingRight,
                topBar.paddingBottom
            )
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                systemBarsInsets.bottom
            )
            insets
        }
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
    }

    /**
     * Must be called from a coroutine, because the list's submission suspends.
     */
    suspend fun submitData(pagingData: PagingData<Question>) {
        qaListView.submitData(pagingData)
    }

    fun refresh() {
        qaListView.refresh()
    }

    fun showBottomBar(isVisible: Boolean) {
        bottomBar.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setRvId(id: Int) {
        qaListView.setRvId(id)
    }

}
