/*
 * Shows the view model's paged communities as a scrolling list of clickable cards. CommunityList
 * collects the paging flow, builds each row's text from nullable Community fields and passes it to
 * CommunityListItemCard. That card wraps CommunityListItem in a clipped, clickable white box.
 * CommunityListItem lays out the thumbnail beside the title, subtitle and price. A tap hands the
 * original Community back through onItemClick.
 */
package com.obvitra.house.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import coil.compose.AsyncImage
import com.obvitra.house.ui.community.viewmodel.CommunityViewModel
import jetpack.aac.remote_data_source.bean.Community

@Composable
fun CommunityList(viewModel: CommunityViewModel, onItemClick: (Community) -> Unit) {
    // Reading pagingItems[index] below tells Paging that the row was accessed, which is what
    // prompts further pages to load as the list scrolls.
    val pagingItems = viewModel.flow.collectAsLazyPagingItems()
    LazyColumn(
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
        // The key lambda uses peek, so computing keys does not count as access. It falls back to
        // the index when the item isn't loaded yet or has no communityId. LazyColumn requires
        // unique keys, so two rows sharing a communityId would fail. Null placeholder rows render
        // nothing.
        items(pagingItems.itemCount, key = { index -> pagingItems.peek(index)?.communityId ?: index }) { index ->
            pagingItems[index]?.let { item ->
                val subtitle = buildString {
                    // Each non-blank part is appended in turn, so "Main St", "2010" and no build
                    // type give "Main St·2010建成". A blank street leaves the text starting with
                    // "·".
                    if(!item.streetName.isNullOrBlank()) append(item.streetName)
                    if(!item.buildYear.isNullOrBlank()) append("·${item.buildYear}建成")
                    if(!item.buildType.isNullOrBlank()) append("·${item.buildType}")
                }
                // A missing name or price is shown as empty text rather than skipping the card.
                CommunityListItemCard(
                    // First resource image, falling back to the video URL
                    thumbnail = item.resourseList?.firstOrNull()?.httpUrl ?: item.videoUrl,
                    title = item.communityName ?: "",
                    subtitle = subtitle,
                    unitPrice = item.unitPrice ?: "",
                ) { onItemClick(item) }
            }
        }
    }
}

@Composable
fun CommunityListItemCard(thumbnail: String?, title: String, subtitle: String, unitPrice: String, onClick: () -> Unit) {
    // Clipping before clickable keeps the ripple inside the rounded corners. Padding after
    // background lets the white fill the padded area.
    Box(modifier = Modifier
        .clip(RoundedCornerShape(6.dp))
        .clickable { onClick() }
        .fillMaxWidth()
        .background(Color.White)
        .padding(8.dp)){
        CommunityListItem(thumbnail, title, subtitle, unitPrice)
    }
}

@Composable
fun CommunityListItem(thumbnail: String?, title: String, subtitle: String, unitPrice: String) {
    Row (horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
        // The image is cropped to a fixed 106×80 dp. The light grey background shows while it
        // loads or when thumbnail is null.
        AsyncImage(
            model = thumbnail,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .clip(RoundedCornerShape(3.dp))
                .size(106.dp, 80.dp)
                .background(Color(0xFFF8F8F8))
        )
        Column {
            Text(title, fontSize = 15.sp, color = Color(0xFF111C34))
            Text(subtitle, fontSize = 11.sp, color = Color(0xFF111C34), fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(8.dp))
            // The price and the unit suffix share one top-aligned row.
            Row (verticalAlignment = Alignment.Top) {
                Text(unitPrice, fontSize = 18.sp, color = Color(0xFFFF2B1F), fontWeight = FontWeight.Bold)
                Text("元/m²", fontSize = 14.sp, color = Color(0xFFFF2B1F))
            }
        }
    }
}
