/*
 * Renders a rounded white card of recommended communities: a decorative image at the top, a header
 * row with a title and a "view all" link, then one CommunityListItemCard per entry in the given
 * list. Each card's subtitle is built from the community's optional street, build-year and
 * build-type fields. Taps are not handled here; they go to the caller's callbacks.
 */
package com.obvitra.house.ui.street.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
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

import com.obvitra.house.R
import com.obvitra.house.components.CommunityListItemCard

import jetpack.aac.remote_data_source.bean.Community

@Composable
fun CommunityList(
    list: List<Community>,
    onItemClick: (Community) -> Unit,
    onAllClick: () -> Unit,
) {
    // Both children align to TopStart, so the column draws over the image. Clip comes before
    // background so the white fill gets the rounded corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White), contentAlignment = Alignment.TopStart
    ) {
        // FillWidth scales the image's height to its aspect ratio, so it works as a backdrop
        // behind the header row. The null description marks it as decorative.
        Image(
            painter = painterResource(id = R.drawable.ic_street_msk),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Column(Modifier.padding(bottom = 10.dp)) {
            // The header keeps at least 44dp of height even if the text is smaller.
            Row(
                Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 44.dp)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) takes up the leftover width, which pushes the link row to the right
                // edge.
                Text(
                    text = "小区推荐", modifier = Modifier.weight(1f),
                    color = Color(0xFF111C34),
                    fontSize = 18.sp, fontWeight = FontWeight.Bold
                )
                // The clickable is on the inner row, so both the text and the arrow call
                // onAllClick.
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable(onClick = onAllClick)) {
                    Text(
                        text = "查看全部",
                        color = Color(0xFF858C9C),
                        fontSize = 12.sp,
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_co_ar),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp, 12.dp)
                    )
                }
            }
            // An empty list adds no cards here, so only the header shows.
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                list.forEach {
                    // Blank or null fields are skipped. For example, street "A", year "2010" and
                    // type "B" give "A·2010建成·B", while a blank year gives "A·B".
                    val builder = StringBuilder()
                    if (!it.streetName.isNullOrBlank()) {
                        builder.append(it.streetName)
                    }
                    if (!it.buildYear.isNullOrBlank()) {
                        builder.append("·" + it.buildYear + "建成")
                    }
                    if (!it.buildType.isNullOrBlank()) {
                        builder.append("·" + it.buildType)
                    }
                    // The thumbnail uses the first resource's httpUrl and falls back to videoUrl.
                    // A null title or price becomes an empty string.
                    CommunityListItemCard(
                        thumbnail = it.resourseList?.firstOrNull()?.httpUrl ?: it.videoUrl,
                        title = it.communityName ?: "",
                        subtitle = builder.toString(),
                        unitPrice = it.unitPrice ?: "",
                        onClick = { onItemClick(it) },
                    )
                }
            }
        }
    }
}
