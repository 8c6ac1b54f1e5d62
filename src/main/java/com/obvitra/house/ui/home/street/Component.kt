/*
 * Builds the street home screen in Jetpack Compose and hosts it in a ComposeView so that
 * view-based code can add it to a layout. createHomeScreen wraps StreetScreen, which reads the
 * selected tab index and the UI state from StreetViewModel as Compose state and hands both, with
 * all twelve callbacks, to streetListContent inside a LazyColumn. StreetTabRow draws a scrollable
 * row of tabs in which the selected one is red with white text. A selected index of -1 makes both
 * StreetScreen and StreetTabRow draw nothing. Callbacks pass through unchanged, so the caller
 * handles every event.
 */
package com.obvitra.house.ui.home.street

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvitra.house.ui.home.StreetViewModel

/**
 * Every call returns a new ComposeView. The content is set at once, but Compose only composes it
 * after the view is attached to a window.
 */
fun createHomeScreen(
    context: Context,
    viewModel: StreetViewModel,
    onTabClick: (index: Int) -> Unit,
    onItemClick: (holder: Int) -> Unit,
    onSubscribeClick: (position: Int) -> Unit,
    onTagClick: (postPosition: Int, tagPosition: Int) -> Unit,
    onValueChange: (position: Int, value: String) -> Unit,
    onSubmit: (holder: Int) -> Unit,
    onAllCommentClick: (holder: Int) -> Unit,
    onVideoClick: (holder: Int) -> Unit,
    onNewsClick: (holder: Int) -> Unit,
    onComTagClick: (position: Int, tagPos: Int) -> Unit,
    onComVideoClick: (Int) -> Unit,
    onComNewsClick: (Int)-> Unit
): ViewGroup {
    return ComposeView(context).apply {
        setContent {
            StreetScreen(
                viewModel,
                onTabClick,
                onItemClick,
                onSubscribeClick,
                onTagClick, onValueChange,
                onSubmit,
                onAllCommentClick,
                onVideoClick,
                onNewsClick,
                onComTagClick,
                onComVideoClick,
                onComNewsClick
            )
        }
    }
}

@Composable
fun StreetScreen(
    viewModel: StreetViewModel,
    onTabClick: (index: Int) -> Unit,
    onItemClick: (holder: Int) -> Unit,
    onSubscribeClick: (position: Int) -> Unit,
    onTagClick: (position: Int, tagPosition: Int) -> Unit,
    onValueChange: (position: Int, value: String) -> Unit,
    onSubmit: (holder: Int) -> Unit,
    onAllCommentClick: (holder: Int) -> Unit,
    onVideoClick: (holder: Int) -> Unit,
    onNewsClick: (holder: Int) -> Unit,
    onComTagClick: (position: Int, pos: Int) -> Unit,
    onComVideoClick: (Int)->Unit,
    onComNewsClick: (Int)->Unit
) {

    // Collecting selectedTabIndex as state makes the screen recompose whenever the view model
    // changes the tab.
    val selectedIndex by viewModel.selectedTabIndex.collectAsState()
    // An index of -1 means no tab is selected, so nothing is drawn. Returning here also means
    // uiState is not collected until a tab exists.
    if (selectedIndex == -1) return
    val uiState by viewModel.uiState.collectAsState()
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.LightGray),
    ) {
        // The yellow banner's height follows its width at 375:104, so a 375dp-wide screen gives a
        // 104dp banner. The list below starts right under it.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //top card

            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(375f / 104f),
                painter = ColorPainter(Color.Yellow),
                contentDescription = null
            )
            // streetListContent fills this lazy list from the selected index and the current
            // uiState. Every row callback is forwarded without change.
            LazyColumn {
                streetListContent(
                    onTabClick,
                    selectedIndex,
                    uiState,
                    onItemClick,
                    onSubscribeClick,
                    onTagClick,
                    onValueChange,
                    onSubmit,
                    onAllCommentClick,
                    onVideoClick,
                    onNewsClick,
                    onComTagClick,
                    onComVideoClick,
                    onComNewsClick
                )
            }

        }
    }
}

@Composable
fun StreetTabRow(
    selectedIndex: Int,
    list: List<String>,
    onTabClick: (index: Int) -> Unit
) {
    // Like StreetScreen, this draws nothing while no tab is selected.
    if (selectedIndex == -1) return
    // The indicator and divider are empty. Selection is shown only by each tab's background and
    // text colour.
    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = Modifier
            .height(38.dp)
            .background(Color.Green),
        edgePadding = 0.dp,
        indicator = {},
        divider = {}
    ) {
        // Each tab's onClick is remembered with onTabClick and the index as keys. This keeps the
        // same lambda across recompositions and rebuilds it only when the callback or the index
        // changes. Clicking the third tab reports index 2.
        list.forEachIndexed { index, value ->
            Tab(
                selected = index == selectedIndex,
                onClick = remember(onTabClick, index) {
                    {
                        onTabClick(index)
                    }
                }
            ) {
                // The Box fills the whole tab, so its red or light gray background covers the tab
                // area and not just the text.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(if (index == selectedIndex) Color.Red else Color.LightGray),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = value,
                        fontSize = 14.sp,
                        color = if (index == selectedIndex) {
                            Color.White
                        } else {
                            Color.Black
                        }
                    )
                }
            }
        }
    }
}
