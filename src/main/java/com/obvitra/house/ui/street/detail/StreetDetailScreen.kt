/*
 * Shows the business area detail page in Compose and hands it to a View-based screen through a
 * ComposeView. createStreetDetailScreen only forwards its arguments to StreetDetailScreen. That
 * function wraps a scrolling column holding the map and the overview in a Scaffold with the top
 * bar, bottom bar and subscribe button. Marker data comes from the BaiDuMapViewModel state
 * collected there. The map status belongs to the caller: it comes in as mapStatus, and changes go
 * back out through setMapStatus. Every click is passed straight out to the caller's lambdas.
 */
package com.obvitra.house.ui.street.detail

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.baidu.mapapi.map.MapStatus
import com.obvitra.house.ui.map.BaiDuMapViewModel

/**
 * The street (business area) detail page as a View for StreetDetailFragment: a centred top bar
 * (back, favourite, feedback), the area map with its markers, the overview card, the bottom bar
 * and a subscribe button.
 */
fun Context.createStreetDetailScreen(
    baiduMapViewModel: BaiDuMapViewModel,
    viewModel: StreetDetailViewModel,
    onClickBack: () -> Unit,
    onClickSubscribeNow: () -> Unit,
    onClickFavorite: () -> Unit,
    onClickFeedback: () -> Unit,
    mapStatus: MapStatus,
    setMapStatus: (MapStatus) -> Unit,
    setMarker: (Long) -> Unit,
): View = ComposeView(this).apply {
    // The arguments are captured when the content is set. From then on the screen recomposes only
    // from state it reads itself, such as the map view model's uiState, so a later mapStatus value
    // does not reach it through this call.
    setContent {
        StreetDetailScreen(
            baiduMapViewModel, viewModel, onClickBack, onClickSubscribeNow, onClickFavorite,
            onClickFeedback, mapStatus, setMapStatus, setMarker
        )
    }
}

/**
 * CenterAlignedTopAppBar is marked experimental in Material 3, so the opt-in is needed to call it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StreetDetailScreen(
    baiduMapViewModel: BaiDuMapViewModel,
    viewModel: StreetDetailViewModel,
    onClickBack: () -> Unit,
    onClickSubscribeNow: () -> Unit,
    onClickFavorite: () -> Unit,
    onClickFeedback: () -> Unit,
    mapStatus: MapStatus,
    setMapStatus: (MapStatus) -> Unit,
    setMarker: (Long) -> Unit,
) {
    // The markers follow the map view model: a status change filters them to the visible bounds
    // and a marker click moves the selection, both of which emit a new state here.
    val mapUiState by baiduMapViewModel.uiState.collectAsState()
    // The Scaffold and the inner column use the same background colour value, so the gaps between
    // sections match the page.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = Color(0xFFF3F4F5),
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(text = "商圈详情", overflow = TextOverflow.Ellipsis, maxLines = 1) },
                navigationIcon = {
                    IconButton(onClick = onClickBack) {
                        // The content descriptions are the labels that screen readers announce for
                        // these icon-only buttons.
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "返回")
                    }
                },
                actions = {
                    IconButton(onClick = onClickFavorite) {
                        Icon(imageVector = Icons.Filled.FavoriteBorder, contentDescription = "收藏")
                    }
                    IconButton(onClick = onClickFeedback) {
                        Icon(imageVector = Icons.Filled.Menu, contentDescription = "反馈")
                    }
                }
            )
        },
        bottomBar = { BottomBar() },
        floatingActionButton = {
            FloatingActionButton(onClick = onClickSubscribeNow) {
                Icon(imageVector = Icons.Default.Add, contentDescription = "订阅")
            }
        }
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .background(Color(0xFFF3F4F5)),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Fields of the collected state are passed one by one. A marker tap gives its Long id
            // to setMarker, and a moved map gives its new MapStatus to setMapStatus.
            BaiDuMap(
                selectedDistrictId = mapUiState.selectedDistrictId,
                selectedStreetIds = mapUiState.selectedStreetIds,
                selectedCommunityId = mapUiState.selectedCommunityId,
                visitedCommunityIds = mapUiState.visitedCommunityIds,
                clearBeforeAdd = mapUiState.clearBeforeAdd,
                markerList = mapUiState.markerList,
                mapStatus = mapStatus,
                onMapStatusChange = setMapStatus,
                onMarkerClick = setMarker
            )
            // Only the overview gets 12dp side padding; the map above spans the full width.
            Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                // Overview takes no arguments here, so nothing on this screen feeds it data.
                Overview()
            }
        }
    }
}
