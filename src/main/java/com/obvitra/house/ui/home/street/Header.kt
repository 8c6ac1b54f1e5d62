/*
 * Builds Compose pieces for a home street screen. Header holds a horizontal pager of 8 fixed-width
 * pages. StreetReport draws a 299 by 168 dp card, the same size as one pager page, with a bold
 * title above a cropped image on a vertical gradient. The only state is the pager state, held
 * inside Header.
 */
package com.obvitra.house.ui.home.street

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvitra.house.R

@Composable
fun Header() {
    // The pager state keeps the current page across recompositions, and the lambda sets the page
    // count to 8, so page indices run from 0 to 7.
    val statePager = rememberPagerState { 8 }
    // The Box's 12 dp padding plus the pager's 16 dp content padding puts the first page 28 dp in
    // from the outer edge.
    Box(modifier = Modifier.padding(horizontal = 12.dp)) {
        // Pages are a fixed 299 dp wide with 12 dp between them, so each page step moves 311 dp.
        HorizontalPager(
            modifier = Modifier.fillMaxSize().height(168.dp),
            state = statePager,
            contentPadding = PaddingValues(horizontal = 16.dp),
            pageSize = PageSize.Fixed(299.dp),
            pageSpacing = 12.dp
        ) { index ->

        }
    }
}

@Composable
fun XinZengHouse() {

}

@Composable
fun NetworkSignature() {

}

@Composable
fun GuaPaiPrice() {

}

@Composable
fun DealDone() {

}

@Composable
fun XinZengNews() {

}

@Composable
fun XinZengVideo() {

}

/**
 * Clipping comes before the background, so the gradient takes the 6 dp rounded shape. Padding
 * comes after the background, so the gradient fills all 299 dp while the content sits 12 dp in on
 * each side.
 */
@Composable
fun StreetReport() {
    // 商圈报告
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .size(width = 299.dp, height = 168.dp)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFF5F9FF),
                        Color(0xFFCCDDFE)
                    )
                )
            )
            .padding(
                horizontal = 12.dp,
                vertical = 16.dp
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier,
            text = "\u52b2\u677e/\u52b2\u677e\u4e00\u533a\u5546\u5708\u62a5\u544a",
            color = Color(0xFF15229C),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // The 275 dp width is the card's 299 dp minus 12 dp of padding on each side. Crop fills
        // this box and trims any overflow, and the null description makes accessibility services
        // skip the image.
        Image(
            modifier = Modifier.size(width = 275.dp, height = 101.dp),
            painter = painterResource(id = R.drawable.ic_hs_c_mask),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}
