/*
 * Builds the subscription list screen in Jetpack Compose and hands it to View-based code through a
 * ComposeView factory. The screen collects SubscribeViewModel's uiState and recomposes on each
 * emission. It passes the list to a LazyColumn of cards under a fixed title bar. The composables
 * keep no state of their own, and every user action leaves through the callbacks given to the
 * factory. The cancel and detail callbacks receive the tapped item's list index.
 */
package com.obvitra.house.ui.home.subcribe

import android.content.Context
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.obvitra.house.R

/**
 * Wraps SubscribeScreen in a ComposeView bound to the given context so a View-based host can add
 * it. The callbacks pass through unchanged, so navigation and cancellation stay with the caller.
 */
fun createSubscribeScreen(
    context: Context,
    viewModel: SubscribeViewModel,
    onPopBack: () -> Unit,
    onAddClick: () -> Unit,
    onCancelClick: (Int) -> Unit,
    onDetailClick: (Int) -> Unit,
): View = ComposeView(context).apply {
    setContent { SubscribeScreen(viewModel, onPopBack, onAddClick, onCancelClick, onDetailClick) }
}

@Composable
fun SubscribeScreen(
    viewModel: SubscribeViewModel,
    onPopBack: () -> Unit,
    onAddClick: () -> Unit,
    onCancelClick: (Int) -> Unit,
    onDetailClick: (Int) -> Unit
) {
    // Collecting here makes the screen recompose whenever uiState emits, so the list below always
    // shows the latest value.
    val uiState by viewModel.uiState.collectAsState()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = Color(0xfff3f4f5),
    ) { contentPadding ->
        Column() {
            // Only the top content padding is forwarded. TitleBar applies it inside its white
            // background, so the bar's colour also fills the inset area above the 44dp row.
            TitleBar(
                title = "订阅列表",
                topPadding = contentPadding.calculateTopPadding(),
                onPopBack = onPopBack,
                onAddClick = onAddClick
            )
            SubscribeList(uiState.list, onCancelClick, onDetailClick)
        }
    }
}

@Composable
fun SubscribeList(
    list: List<SubscribeViewModel.ItemUiState>,
    onCancelClick: (Int) -> Unit,
    onDetailClick: (Int) -> Unit,
) {
    LazyColumn(
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each card's lambdas capture the position from itemsIndexed, so the caller gets the
        // item's index in the list as it was when composed. For example, tapping the third card
        // calls onDetailClick(2). No key is supplied, so items are tracked by position.
        itemsIndexed(list) { index, item ->
            SubscribeListItem(
                item = item,
                onCancelClick = { onCancelClick(index) },
                onDetailClick = { onDetailClick(index) }
            )
        }
    }
}

@Composable
fun SubscribeListItem(
    item: SubscribeViewModel.ItemUiState,
    onCancelClick: () -> Unit,
    onDetailClick: () -> Unit
) {
    // Children are drawn in order: the mask image at the bottom, then the cancel label, then the
    // content row above both. Clip comes before background so the white fill follows the 6dp
    // rounded corners.
    Box(
        Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_house_detail_tjfy_mask),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // clickable comes before padding, so the whole 12dp padded area responds to taps, not just
        // the glyphs. TopEnd alignment pins the label to the card's top-right corner.
        Text(
            "取消盯盘", Modifier
                .clickable { onCancelClick() }
                .padding(12.dp)
                .align(Alignment.TopEnd),
            color = Color(0xff858c9c), fontSize = 12.sp,
        )
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Coil loads item.thumbnail asynchronously. Crop fills the 96dp square, and the clip
            // rounds its corners.
            AsyncImage(
                model = item.thumbnail,
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .size(96.dp),
                contentScale = ContentScale.Crop,
            )
            Column {
                Text(
                    text = item.name,
                    color = Color(0xff111c34),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Emits one chip per tag in a single row. An empty tags list leaves the row
                    // with no size, while the spacers around it still apply.
                    item.tags.forEach { tag ->
                        Text(
                            text = tag,
                            modifier = Modifier
                                .clip(RoundedCornerShape(1.dp))
                                .background(Color(0xfff2f4fc))
                                .padding(horizontal = 6.dp, vertical = 4.dp),
                            color = Color(0xff515a6b), fontSize = 10.sp
                        )
                    }
                }
                Spacer(Modifier.height(18.dp))
                // fillMaxWidth with SpaceBetween pushes the time group to the start and the detail
                // button to the end, with both aligned on their bottom edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        Text(
                            text = "订阅时间",
                            color = Color(0xff858c9c),
                            fontSize = 12.sp,
                        )
                        Text(
                            text = item.time,
                            color = Color(0xff111c34),
                            fontSize = 12.sp,
                        )
                    }
                    // Modifier order matters here. Clip comes first, so the ripple and the blue
                    // fill share the 3dp corners. Padding comes last, so it lies inside both the
                    // tappable and the coloured area.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(3.dp))
                            .clickable { onDetailClick() }
                            .background(Color(0xff2d4cd9))
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            "查看详情",
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_sub_arro),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun TitleBar(
    title: String,
    topPadding: Dp,
    onPopBack: () -> Unit,
    onAddClick: () -> Unit
) {
    // Padding is applied after background, so the white also covers the topPadding region while
    // the 44dp bar starts below it.
    Box(
        Modifier
            .background(Color.White)
            .padding(top = topPadding)
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(44.dp)
        ) {
            // clickable comes before fillMaxHeight and padding, so the back target spans the full
            // 44dp height plus 16dp on each side of the 20dp icon.
            Box(
                modifier = Modifier
                    .clickable { onPopBack() }
                    .fillMaxHeight()
                    .padding(horizontal = 16.dp)
                    .align(Alignment.CenterStart),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_back_pressed),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = title,
                color = Color(0xff111c34),
                fontSize = 18.sp
            )
            // Stacks the add icon above its label and pins the pair to the end. The tappable area
            // includes the 16dp horizontal padding.
            Column(
                modifier = Modifier
                    .clickable { onAddClick() }
                    .padding(horizontal = 16.dp)
                    .align(Alignment.CenterEnd),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_sub_add),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Text(
                    "添加",
                    color = Color(0xff111c34),
                    fontSize = 10.sp,
                )
            }
        }
    }
}
