/*
 * Draws a white rounded card with a header row and a row of street cards, one for each entry of
 * the given list, in list order. MoreStreetList lays out the card and header, then passes each
 * StreetViewModel.StreetItemUiState to MoreStreetListItem. MoreStreetListItem draws a 160 dp
 * square thumbnail with two overlays and a bordered text block below it. All content comes from
 * the item fields and no state is kept here, so each recomposition shows exactly the list passed
 * in.
 */
package com.obvitra.house.ui.home.street

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.obvitra.house.R
import com.obvitra.house.ui.home.StreetViewModel

/**
 * Every entry goes into a plain Row, so all cards are composed in the same pass; an empty list
 * leaves only the header inside the card.
 */
@Composable
fun MoreStreetList(list: List<StreetViewModel.StreetItemUiState>) {
    Box(
        modifier = Modifier.padding(horizontal = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The background comes before the padding, so the white rounded shape covers the 12 dp
        // inset; spacedBy adds 12 dp between the header and the card row.
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(6.dp))
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween puts the title at the start and the label-and-icon group at the end,
            // and Bottom alignment lines up their bottom edges despite the 16 sp and 12 sp text
            // sizes.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = "更多商圈",
                    color = Color(0xff111c34),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "查看全部",
                        color = Color(0xff858c9c),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The icon has a null contentDescription, so accessibility services skip it as
                    // decoration.
                    Image(
                        painter = painterResource(R.drawable.ic_hs_ar),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                }
            }
            // Cards are 7 dp apart, so three items need 3 × 160 + 2 × 7 = 494 dp of width.
            Row(
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.Top,
            ) {
                list.forEach {
                    MoreStreetListItem(it)
                }
            }
        }
    }

}

/**
 * The Box stacks its children in the order written, so the thumbnail is drawn first and the rate
 * badge and comment strip paint over it.
 */
@Composable
fun MoreStreetListItem(item: StreetViewModel.StreetItemUiState) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the top corners are clipped, because the text block below rounds only its bottom
        // corners and the two parts form one card outline.
        Box(
            modifier = Modifier.clip(RoundedCornerShape(4.dp, 4.dp, 0.dp, 0.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Crop fills the 160 × 160 dp square and trims any overflow, so every thumbnail has
            // the same size whatever the source aspect ratio.
            AsyncImage(
                model = item.thumbnail,
                contentDescription = null,
                modifier = Modifier.size(160.dp, 160.dp),
                contentScale = ContentScale.Crop
            )
            // This and the two when blocks below use the same split. isRate above 1 takes the
            // first branch (e.g. 2), below 1 takes the second (e.g. 0). Exactly 1 makes the
            // background, icon and text transparent, so the 97 × 18 dp badge keeps its space but
            // shows nothing.
            val rateBgColor = when {
                item.isRate > 1 -> {
                    Color(0xffe4ffeb)
                }

                item.isRate < 1 -> {
                    Color(0xffffe1dc)
                }

                else -> Color.Transparent
            }
            Row(
                modifier = Modifier
                    .size(97.dp, 18.dp)
                    .background(
                        rateBgColor, RoundedCornerShape(0.dp, 0.dp, 4.dp, 0.dp)
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A transparent ColorPainter still fills the 10 dp icon slot, so the rate text
                // stays in the same place in all three cases.
                val rateIcon = when {
                    item.isRate > 1 -> painterResource(R.drawable.ic_hs_r_u)
                    item.isRate < 1 -> painterResource(R.drawable.ic_hs_r_d)
                    else -> ColorPainter(Color.Transparent)
                }
                Image(
                    painter = rateIcon,
                    contentDescription = null,
                    modifier = Modifier.size(10.dp, 10.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // At exactly 1, rateStr is still composed and measured but drawn invisible.
                val rateColor = when {
                    item.isRate > 1 -> Color(0xff33c05c)
                    item.isRate < 1 -> Color(0xffff2b1f)
                    else -> Color.Transparent
                }
                Text(
                    text = item.rateStr,
                    color = rateColor,
                    fontSize = 12.sp,
                )

            }
            // Aligned to BottomCenter of the thumbnail Box, this 29 dp strip covers the lower edge
            // of the image, and its children sit vertically centered at the start.
            Box(
                modifier = Modifier
                    .size(160.dp, 29.dp)
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.CenterStart
            ) {
                // FillWidth scales the image to the strip's width, and the comment row drawn after
                // it sits on top.
                Image(
                    painter = painterResource(R.drawable.ic_hs_r_msk),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_hs_cemd),
                        contentDescription = null,
                        modifier = Modifier.size(11.dp, 11.dp)
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // Only the first entry of commentList is shown; if the list is empty, the text
                    // is an empty string and the icon stands alone. One line with ellipsis keeps a
                    // long comment inside the strip.
                    Text(
                        text = item.commentList.firstOrNull()?.comment ?: "",
                        color = Color.White,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

        }
        // The width is fixed at 160 dp to match the thumbnail. Padding comes after the border, so
        // the 8 dp inset lies inside the outline.
        Column(
            modifier = Modifier
                .width(160.dp)
                .border(
                    0.5.dp,
                    Color(0xffe2e4ea),
                    RoundedCornerShape(0.dp, 0.dp, 6.dp, 6.dp)
                )
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.title,
                color = Color(0xff111c34),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = item.subtitle,
                color = Color(0xff858c9c),
                fontSize = 10.sp
            )
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The template uses averagePrice's default string form, and the unit text follows
                // it with no gap.
                Text(
                    text = "${item.averagePrice}",
                    color = Color(0xffff2b1f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = item.averagePriceUnit,
                    color = Color(0xff858c9c),
                    fontSize = 10.sp,
                )
            }
        }
    }

}
