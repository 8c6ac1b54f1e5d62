/*
 * Stacks a TitleLayout header above a QAListView of questions and passes the caller's click
 * callbacks straight down to them. submitData forwards paging data to the list, and because it is
 * a suspend function it must be called from a coroutine.
 */
package com.obvitra.house.ui.center

import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.ui.qa.QAListView
import androidx.paging.PagingData
import jetpack.aac.remote_data_source.bean.Question

class CenterScreen(
    context: Context,
    onMoreClick: () -> Unit,
    onCommunityClick: (Question) -> Unit,
    onConsultClick: (Question) -> Unit,
    onThumbsUpClick: (Question) -> Unit
) : LinearLayout(context) {

    private val titleLayout: TitleLayout
    private val qaListScreen: QAListView

    init {
        titleLayout = TitleLayout(context, onMoreClick)
        qaListScreen = QAListView(context, onCommunityClick, onConsultClick, onThumbsUpClick)

        addView(titleLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Height 0 with weight 1 gives the list all the vertical space left below the wrap-content
        // title.
        addView(qaListScreen, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f))

        orientation = VERTICAL
    }

    suspend fun submitData(pagingData: PagingData<Question>) {
        qaListScreen.submitData(pagingData)
    }

}
