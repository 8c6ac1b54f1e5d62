/*
 * Stateless Compose pieces for a subscription form: toggle chips, a checkbox row, a multi-select
 * chip section, a bottom action button, a min/max price input pair, and a region picker with
 * removable tags. None of them keeps its own state. Each takes the current values and reports
 * requested changes through callbacks, so nothing on screen changes until the caller stores the
 * new value and recomposes. Section builds its chips from CheckButton and turns each toggle into a
 * whole new selection set. Picker hands its selected items to EchoList, whose close icons return
 * the list without the tapped item.
 */
package com.obvitra.house.ui.home.subcribe.form

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvitra.house.R
import com.obvitra.house.ui.state.SearchListItemState

/**
 * A toggle chip. onClick receives the requested new state, which is always the opposite of
 * checked, not the current one. The chip only changes look once the caller passes a new checked
 * value.
 */
@Composable
fun CheckButton(
    minWidth: Dp = 65.dp,
    minHeight: Dp = 36.dp,
    text: String,
    checked: Boolean,
    onClick: (Boolean) -> Unit
) {
    if (checked) {
        // Modifier order matters here. clip comes before clickable so the ripple keeps the rounded
        // corners. defaultMinSize comes before background and padding, so the 65x36 minimum
        // measures the outer chip, padding included, rather than the text alone.
        Text(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable { onClick(false) }
                .defaultMinSize(minWidth, minHeight)
                .background(Color(0xFF2D4CD9))
                .padding(horizontal = 10.dp, vertical = 8.dp),
            text = text,
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    } else {
        // This branch mirrors the checked one and differs only in background, text colour, font
        // weight and the value passed to onClick (true here, false there).
        Text(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable { onClick(true) }
                .defaultMinSize(minWidth, minHeight)
                .background(Color(0xFFEDEFF2))
                .padding(horizontal = 10.dp, vertical = 8.dp),
            text = text,
            color = Color(0xFF111C34),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The whole row is the touch target, not just the icon. A tap reports !checked and leaves the
 * caller to store it.
 */
@Composable
fun CheckBox(
    title: String,
    subtitle: String,
    checked: Boolean,
    onClick: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .clickable { onClick(!checked) }
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the icon reflects the state; the title and subtitle look the same either way.
        val painter: Painter = if (checked) {
            painterResource(id = R.drawable.ic_sub_check)
        } else {
            painterResource(id = R.drawable.ic_sub_uncheck)
        }
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                modifier = Modifier,
                text = title,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                modifier = Modifier,
                text = subtitle,
                color = Color(0xFF858C9C),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * A multi-select group of chips. Despite its name, selectedIndex is a set of the selected pairs,
 * and membership is tested by pair equality, so both first and second must match; only second is
 * displayed. If list holds the same pair twice, both chips show and toggle together.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun Section(
    title: String,
    list: List<Pair<String, String>>,
    selectedIndex: Set<Pair<String, String>>,
    onItemClick: (Set<Pair<String, String>>) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = title,
            color = Color(0xFF111C34),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // FlowRow wraps chips onto new lines when they run out of width, with 6dp gaps both
            // ways.
            list.forEach {
                CheckButton(
                    text = it.second,
                    checked = selectedIndex.contains(it),
                    onClick = { checked ->
                        onItemClick(if (checked) selectedIndex + it else selectedIndex - it)
                    }
                )
            }
        }
    }
}

/**
 * A full-width action button on a white strip. enabled only picks the background colour, blue or
 * grey. The clickable is attached in both cases, so onClick runs whatever enabled is.
 */
@Composable
fun BottomBar(
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .clickable(onClick = onClick)
                .background(if (enabled) Color(0xFF2D4CD9) else Color(0xFFC5CAD5))
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            text = text,
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Two text fields for a price range, laid out as two fixed 139x37dp boxes around a separator word.
 * The raw strings go straight to the callbacks. The decimal keyboard is only an input hint, so
 * parsing, range checks and min-not-above-max are left to the caller.
 */
@Composable
fun MinMaxPrices(
    minPrice: String,
    maxPrice: String,
    onMinPriceChange: (String) -> Unit,
    onMaxPriceChange: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Column {
            Text(
                text = "总价（万元）",
                color = Color(0xFF111C34),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(width = 139.dp, height = 37.dp)
                    .border(
                        width = 0.5.dp,
                        color = Color(0xFFC5CAD5),
                        shape = RoundedCornerShape(2.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The placeholder appears only while the value is empty and sits underneath the
                // text field in the same Box, so the field's own text replaces it once typing
                // starts.
                if (minPrice.isEmpty()) {
                    Text(
                        text = "请输入最小价格",
                        color = Color(0xFF858C9C),
                        fontSize = 12.sp
                    )
                }
                // matchParentSize makes the field fill the bordered box without affecting the
                // box's fixed size. That lets the 21sp input text share the space the 12sp
                // placeholder used.
                BasicTextField(
                    modifier = Modifier
                        .matchParentSize(),
                    value = minPrice,
                    onValueChange = onMinPriceChange,
                    textStyle = TextStyle(
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF111C34),
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                    ),
                    singleLine = true
                )
            }
            Text(
                text = "至",
                color = Color(0xFF111C34),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            Box(
                modifier = Modifier
                    .size(width = 139.dp, height = 37.dp)
                    .border(
                        width = 0.5.dp,
                        color = Color(0xFFC5CAD5),
                        shape = RoundedCornerShape(2.dp)
                    )
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // Same placeholder arrangement as the minimum field, tied to maxPrice.
                if (maxPrice.isEmpty()) {
                    Text(
                        text = "请输入最大价格",
                        color = Color(0xFF858C9C),
                        fontSize = 12.sp
                    )
                }
                BasicTextField(
                    modifier = Modifier
                        .matchParentSize(),
                    value = maxPrice,
                    onValueChange = onMaxPriceChange,
                    textStyle = TextStyle(
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF111C34),
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                    ),
                    singleLine = true
                )
            }
        }
    }
}

/**
 * A region selector row. Only the arrow image on the right calls onClick; tapping the tags or the
 * placeholder does nothing. onXClick is passed through unchanged to EchoList.
 */
@Composable
fun Picker(
    list: List<SearchListItemState>,
    onXClick: (List<SearchListItemState>) -> Unit,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(3.dp))
            .fillMaxWidth()
            .border(
                width = 0.5.dp,
                color = Color(0xFFE2E4EA),
                shape = RoundedCornerShape(3.dp)
            )
            .padding(start = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the left part all the width the arrow does not use, keeping the 37dp
        // arrow pinned to the end.
        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_tui_location),
                contentDescription = null,
                modifier = Modifier
                    .size(13.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            // An empty list shows the placeholder. Otherwise the tags go in a weighted Box, so
            // their scrolling row is capped to the remaining width instead of pushing the arrow
            // out.
            if (list.isEmpty()) {
                Text(
                    text = "请选择区域/小区",
                    color = Color(0xFF858C9C),
                    fontSize = 13.sp
                )
            } else {
                Box(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    EchoList(list, onXClick)
                }
            }
        }
        Image(
            modifier = Modifier
                .clickable(onClick = onClick)
                .size(37.dp),
            painter = painterResource(id = R.drawable.ic_tui_arrow),
            contentDescription = null
        )
    }
}

/**
 * Shows each item's title as a tag in a row that scrolls sideways, each with a small close icon in
 * its corner.
 */
@Composable
fun EchoList(
    list: List<SearchListItemState>,
    onXClick: (List<SearchListItemState>) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        list.forEach {
            Box {
                // The 10dp top and end padding lies outside the grey background. It leaves an
                // empty corner where the close icon, aligned TopEnd, overlaps the tag.
                Text(
                    modifier = Modifier
                        .padding(top = 10.dp, end = 10.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(Color(0xFFF3F4F5))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    text = it.title,
                    color = Color(0xFF111C34),
                    fontSize = 13.sp
                )
                // list - it returns a new list without the first element equal to it; the list
                // passed in is not changed. For example, [a, b, c] with b's icon tapped sends [a,
                // c]. clickable sits before padding, so the touch area is 20dp (10dp icon plus 5dp
                // on each side).
                Image(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable { onXClick(list - it) }
                        .padding(5.dp)
                        .size(10.dp),
                    painter = painterResource(id = R.drawable.ic_tui_x),
                    contentDescription = null
                )
            }
        }
    }
}
