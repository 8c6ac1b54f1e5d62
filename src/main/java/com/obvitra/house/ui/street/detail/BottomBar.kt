/*
 * Draws a white bar with two equal-width, rounded, coloured tap targets side by side, each with a
 * bold white centred label; it takes no parameters and keeps no state.
 */
package com.obvitra.house.ui.street.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun BottomBar() {
    // The 8.dp spacing applies only between the two boxes, inside the white background's outer
    // padding.
    Row(
        Modifier.background(Color.White).padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Clip comes before clickable and background, so the press ripple and the orange fill both
        // follow the 4.dp rounded corners; padding after background keeps the fill under the 12.dp
        // inset.
        Box(
            Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable {}
                .background(Color(0xFFFF6D1C))
                .padding(12.dp)
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            Text("区域专家推荐", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        }
        // Same modifier chain as the first box; weight(1f) on both boxes splits the row's width
        // evenly between them.
        Box(
            Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable {}
                .background(Color(0xFF2D4CD9))
                .padding(12.dp)
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            Text("查看商圈报告", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        }
    }
}
