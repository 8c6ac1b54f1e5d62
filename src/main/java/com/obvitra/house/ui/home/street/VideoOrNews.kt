/*
 * Shows a row of up to two tappable cards, one for video and one for news, each a bold label over
 * a grey-toned description. VideoOrNews decides which cards exist and hands each one to Entry with
 * its own click callback and an equal weight, so the cards share the row's width evenly.
 */
package com.obvitra.house.ui.home.street

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The card's video and news entries side by side; an entry without a description is left out.
 */
@Composable
fun VideoOrNews(
    videoDesc: String?,
    newsDesc: String?,
    onVideoClick: () -> Unit,
    onNewsClick: () -> Unit,
) {
    // The 8dp spacing only goes between children, so when just one description is present that
    // single card takes the whole width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Only null drops the card; an empty string still shows it, with its label above an empty
        // line.
        if (videoDesc != null) {
            Entry("视频", videoDesc, onVideoClick, Modifier.weight(1f))
        }
        if (newsDesc != null) {
            Entry("资讯", newsDesc, onNewsClick, Modifier.weight(1f))
        }
    }
}

@Composable
private fun Entry(label: String, desc: String, onClick: () -> Unit, modifier: Modifier) {
    // Modifier order matters here: the rounded background and the click area are applied before
    // the padding, so both cover the full card, padding included, and the text sits 10dp inside
    // them.
    Column(
        modifier = modifier
            .background(Color(0xFFF5F6F8), RoundedCornerShape(6.dp))
            .clickable { onClick() }
            .padding(10.dp)
    ) {
        Text(text = label, color = Color(0xFF111C34), fontWeight = FontWeight.Bold, fontSize = 14.sp)
        // Long descriptions stop at two lines and end with an ellipsis, which keeps the card
        // height bounded.
        Text(
            text = desc,
            color = Color(0xFF858C9C),
            fontSize = 12.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}
