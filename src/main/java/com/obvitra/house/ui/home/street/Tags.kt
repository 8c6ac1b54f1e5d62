/*
 * Renders each Tag's tag text as a grey, rounded chip, 6dp apart, in a Row that scrolls sideways
 * when the chips are wider than the space available.
 */
package com.obvitra.house.ui.home.street

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvitra.house.ui.home.StreetViewModel.Tag

/**
 * A community card's tags in one scrolling row; a tap passes the tag's index.
 */
@Composable
fun Tags(tagList: List<Tag>, onTagClick: (Int) -> Unit) {
    // rememberScrollState keeps the scroll offset across recompositions at this call site.
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // The index passed to onTagClick is the chip's position in tagList, so the caller must
        // resolve it against the same list; for example, the second chip reports 1. clickable
        // comes before padding, so the padded area and its background also respond to taps.
        tagList.forEachIndexed { index, tag ->
            Text(
                text = tag.tag,
                color = Color(0xFF515A6B),
                fontSize = 12.sp,
                modifier = Modifier
                    .background(Color(0xFFF2F3F4), RoundedCornerShape(4.dp))
                    .clickable { onTagClick(index) }
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            )
        }
    }
}
