/*
 * Draws a fixed white card with a bold title above a description panel; every text is hard-coded.
 * The outer Column spaces the two 8dp apart, and the inner Box fades its background from top to
 * bottom. It has no parameters or state, so it looks the same on every call.
 */
package com.obvitra.house.ui.street.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun Overview() {
    // Clip is applied before background so the white fill is cut to the 6dp corners; padding comes
    // last so it only insets the content.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White)
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "双井CBD",
            color = Color.Black,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        // The border comes before clip and background and uses the same 6dp shape, so the outline
        // and the gradient share one rounded edge.
        Box(
            modifier = Modifier
                .border(0.5.dp, Color(0xFFE2E4EA), RoundedCornerShape(6.dp))
                .clip(RoundedCornerShape(6.dp))
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFFF9F9FA),
                            // fully transparent white
                            Color(0x00FFFFFF)
                        )
                    )
                )
                .padding(12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The line breaks are written into the string, so lines also break at those points,
            // not just where the box width runs out.
            Text(
                text = "双井因位于广渠门外大街的双井而得名。（地理\n位置）双井地区，位于北京朝阳区，东三环国贸\n南。东至大望路，西至忠实里一巷，南至南磨房\n路，北至京泰铁路。（产业结构）双井商圈的产\n业结构以服务业为主，涵盖了商业、金",
                color = Color(0xFF515A6B),
                fontSize = 14.sp
            )
        }
    }
}
