/*
 * Draws a rounded white card: a decorative image fills the card's width, and over it sit a header
 * row and a comment area. The header has a bold title and two text links that call their own
 * callbacks. CommentListAndPublish receives the comment list, the input text and the edit and
 * publish callbacks unchanged. The composable holds no state; the caller owns the input text and
 * updates it through onValueChange.
 */
package com.obvitra.house.ui.street.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

import com.obvitra.house.R
import com.obvitra.house.ui.home.StreetViewModel

@Composable
fun JiaShengHuo(
    list: List<StreetViewModel.Comment>,
    value: String,
    onValueChange: (String) -> Unit,
    onPublishClick: () -> Unit,
    onVideoClick: () -> Unit,
    onNewsClick: () -> Unit
) {
    // Clip comes before background so the white fill stays inside the 6dp rounded corners. Box
    // stacks its children, so the Column is drawn on top of the image.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White)
    ) {
        // FillWidth scales the image to the card's width and keeps its aspect ratio; the null
        // description marks it as decorative for accessibility.
        Image(
            painter = painterResource(id = R.drawable.ic_street_msk),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Column(
            modifier = Modifier
                .padding(
                    bottom = 10.dp
                )
        ) {
            // The header is at least 44dp tall. End padding is only 4dp because each link already
            // adds 8dp of horizontal padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 44.dp)
                    .padding(start = 12.dp, end = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the title all leftover width, which pushes the links to the end.
                Text(
                    text = "家生活",
                    modifier = Modifier
                        .weight(1f),
                    color = Color(0xff111C34),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Clickable comes before padding, so the 8dp by 4dp padding is also part of
                    // the tap target.
                    Text(text = "视频",
                        color = Color(0xff858C9C),
                        fontSize = 14.sp,
                        modifier = Modifier
                            .clickable {
                                onVideoClick()
                            }
                            .padding(horizontal = 8.dp, vertical = 4.dp))
                    Text(
                        text = "资讯", color = Color(0xff858C9C), fontSize = 14.sp, modifier = Modifier
                            .clickable {
                                onNewsClick()
                            }
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    )
                }
            }
            CommentListAndPublish(list, value, onValueChange, onPublishClick)
        }
    }
}
