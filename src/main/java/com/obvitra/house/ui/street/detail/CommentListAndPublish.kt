/*
 * Draws the comments in a plain Column, not a lazy list, so every comment is composed at once,
 * which suits a short list. The input below holds no text of its own: it shows value and reports
 * edits through onValueChange, so it changes only when the caller passes the new text back in.
 * Publishing is gated on value not being blank.
 */
package com.obvitra.house.ui.street.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.obvitra.house.ui.home.StreetViewModel

/**
 * The comments of the street's 家生活 card and, below them, the input with its publish button.
 * The input's text is held by the caller (value/onValueChange); publishing an empty input does
 * nothing.
 */
@Composable
fun CommentListAndPublish(
    list: List<StreetViewModel.Comment>,
    value: String,
    onValueChange: (String) -> Unit,
    onPublishClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Each row holds a round 28 dp avatar over a grey fill, which shows while the image loads
        // or when it fails, then the nickname above the comment text.
        list.forEach { comment ->
            Row(verticalAlignment = Alignment.Top) {
                AsyncImage(
                    model = comment.avatar,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(Color(0xffF3F4F5))
                )
                Column(modifier = Modifier.padding(start = 8.dp)) {
                    Text(text = comment.nickname, color = Color(0xff858C9C), fontSize = 12.sp)
                    Text(
                        text = comment.comment,
                        color = Color(0xff111C34),
                        fontSize = 14.sp,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the field all the width left beside the publish label, inside a 36
            // dp pill.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(36.dp)
                    .clip(RoundedCornerShape(18.dp))
                    .background(Color(0xffF3F4F5))
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The placeholder sits under the field in the same Box and shows only while value
                // is empty, so even a single space hides it.
                if (value.isEmpty()) {
                    Text(text = "说点什么吧", color = Color(0xff858C9C), fontSize = 14.sp)
                }
                // singleLine keeps Enter from adding a line break and keeps the pill one line
                // high.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    singleLine = true,
                    textStyle = TextStyle(color = Color(0xff111C34), fontSize = 14.sp),
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // Blank input, spaces only included, greys the label and disables the click, so
            // onPublishClick runs only with real text.
            Text(
                text = "发布",
                color = if (value.isBlank()) Color(0xff858C9C) else Color(0xff3780FF),
                fontSize = 14.sp,
                modifier = Modifier
                    .clickable(enabled = value.isNotBlank()) { onPublishClick() }
                    .padding(start = 12.dp, top = 8.dp, bottom = 8.dp)
            )
        }
    }
}
