/*
 * Renders a vertical list of community cards under a heading row, and turns each card's click
 * events into callbacks that carry the card's position in the list. CommunityList draws the
 * heading and loops over the list. CommunityListItem draws one card from a CommunityItemUiState
 * and reports only which tag, video or news area was tapped, without knowing its own index. Both
 * functions hold no state of their own, so everything on screen comes from the list passed in, and
 * the screen updates when the caller passes a new list.
 */
package com.obvitra.house.ui.home.street

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.obvitra.house.R
import com.obvitra.house.ui.home.StreetViewModel.CommunityItemUiState

/**
 * The index given to each callback is the zero-based position in list, so callers must look it up
 * in the same list they passed here. An empty list shows only the heading row.
 */
@Composable
fun CommunityList(
    list: List<CommunityItemUiState>,
    onTagClick: (Int, Int) -> Unit,
    onVideoClick: (Int) -> Unit,
    onNewsClick: (Int) -> Unit,
)
{
    // The 12dp horizontal padding is on the outer Box, so the heading row and every card share the
    // same side inset.
    Box(
        modifier = Modifier.padding(horizontal = 12.dp)
    ) {
        Column (
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ){
            // SpaceBetween pins the larger heading to the left and the smaller text-and-arrow pair
            // to the right. Bottom alignment lines up their bottom edges despite the different
            // font sizes.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ){
                Text(
                    text = "热门小区",
                    color = Color(0xFF111C34),
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp
                )
                // This text-and-arrow pair has no click modifier, so here it only displays.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "查看全部",
                        color = Color(0xFF858C9C),
                        fontWeight = FontWeight.Bold,
                        fontSize = 12.sp,
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_hs_ar),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                }
            }
            Column (
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ){
                // Each set of lambdas captures its own index. For the third card, a tap that
                // reports tag 1 becomes onTagClick(2, 1), and its video tap becomes
                // onVideoClick(2).
                list.forEachIndexed { index: Int, item: CommunityItemUiState ->
                    CommunityListItem(
                        item = item,
                        onTagClick = { onTagClick(index, it) },
                        onVideoClick = { onVideoClick(index) },
                        onNewsClick = { onNewsClick(index) }
                    )
                }
            }
        }
    }
}

/**
 * The callbacks here take no card index; CommunityList's wrappers add it. The Int given to
 * onTagClick is whatever Tags passes back.
 */
@Composable
fun CommunityListItem(
    item: CommunityItemUiState,
    onTagClick: (Int) -> Unit,
    onVideoClick: () -> Unit,
    onNewsClick: () -> Unit,
)
{
    // The background comes before the padding, so the white rounded fill also covers the 12dp
    // inner padding.
    Column(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(6.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Clipping the wrapping Box rounds the image's corners. The image is a fixed 124dp
            // square, and Crop fills it whatever the source's aspect ratio.
            Box(modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
            ){
                AsyncImage(
                    model = item.thumbnail,
                    contentDescription = null,
                    modifier = Modifier.size(124.dp),
                    contentScale = ContentScale.Crop
                )
            }
            Column (
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.title,
                    color = Color(0xFF111C34),
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp
                )
                Text(
                    text = item.subtitle,
                    color = Color(0xFF858C9C),
                    fontSize = 14.sp
                )
                Text(
                    text = item.subtitle,
                    color = Color(0xFF111C34),
                    fontSize = 14.sp
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Text(
                        text = "挂牌均价",
                        color = Color(0xFF858C9C),
                        fontSize = 14.sp
                    )
                    // Price and unit are joined with no separator, so averagePrice 52000 with unit
                    // "/m²" shows as "52000/m²".
                    Text(
                        text = "${item.averagePrice}${item.averagePriceUnit}",
                        color = Color(0xFFFF2B1F),
                        fontWeight = FontWeight.Bold,
                        fontSize = 18.sp
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_hs_llo),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp)
                    )
                    Text(
                        text = item.distanceDesc,
                        color = Color(0xFF515A6B),
                        fontSize = 14.sp
                    )
                }
            }
        }
        // This column uses Top arrangement with no spacing, so these spacers set fixed gaps: 12dp
        // above the tags and 16dp above the next heading.
        Spacer(modifier = Modifier.height(12.dp))
        // The card's tag list and tag callback pass straight through, so the tag Int that reaches
        // CommunityList comes from Tags.
        Tags(item.tagList, onTagClick)
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "户型示意图",
            color = Color(0xFF111C34),
            fontWeight = FontWeight.Bold,
            fontSize = 17.sp
        )
        // Both descriptions and both click callbacks go in together. A click from here reaches
        // CommunityList's caller as onVideoClick(index) or onNewsClick(index).
        VideoOrNews(item.videoDesc, item.newsDesc, onVideoClick, onNewsClick)

    }
}
