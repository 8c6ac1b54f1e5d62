/*
 * Builds an onboarding-style selection screen with Jetpack Compose and returns it as an Android
 * View for a view-based host. SoulScreen reads a SoulViewModel's uiState and draws two pickers
 * from it: a multi-select set of tags placed at fixed spots around a central image (Soul and
 * SoulItem), and a single-choice row of radio-style chips (RadioBtn). None of these composables
 * change state themselves; each tap only reports the new selection through a callback. The host
 * must update the view model, and only then does the screen show the change. Skip and submit taps
 * are passed straight to their callbacks.
 */
package com.obvitra.house.ui.home.soul

import android.content.Context
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvitra.house.R

/**
 * Puts SoulScreen into a ComposeView so that Fragment or Activity code using classic Views can add
 * it. The same callbacks are passed through unchanged.
 */
fun createSoulScreen(
    context: Context,
    viewModel: SoulViewModel,
    onSoulChange: (Set<String>) -> Unit,
    onCheckChange: (String?) -> Unit,
    onSkipClick: () -> Unit,
    onSubmitClick: () -> Unit
): View {
    // setContent runs once the view is attached, and SoulScreen recomposes from there on every
    // uiState change.
    return ComposeView(context).apply {
        setContent {
            SoulScreen(
                viewModel,
                onSoulChange,
                onCheckChange,
                onSkipClick,
                onSubmitClick
            )
        }
    }
}

/**
 * Lays out the full screen as a Box of layers drawn in declaration order: the stretched
 * background, a bottom-right decoration, the main column, a top-right skip button and a
 * bottom-centered submit image. Each later child draws above the earlier ones.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SoulScreen(
    viewModel: SoulViewModel,
    onSoulChange: (Set<String>) -> Unit,
    onCheckChange: (String?) -> Unit,
    onSkipClick: () -> Unit,
    onSubmitClick: () -> Unit
) {
    // collectAsState with no initial value needs uiState to be a StateFlow. Each new emission
    // recomposes the screen with the latest selections.
    val uiState by viewModel.uiState.collectAsState()
    Box(Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.ic_soul_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Image(
            painter = painterResource(id = R.drawable.ic_soul_bg_rb),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomEnd)
        )
        Column(
            modifier = Modifier.padding(horizontal = 12.dp)
        ) {
            Spacer(modifier = Modifier.height(57.dp))
            Text(
                text = "你常常活跃在那个星球呢？",
                color = Color(0xFF01164E),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(30.dp))
            // Passes the current set and forwards the whole replacement set the tap produces, not
            // a single toggled id.
            Soul(
                list = uiState.soulList,
                value = uiState.selectedSoulIds,
                onValueChange = onSoulChange
            )
            Spacer(modifier = Modifier.height(60.dp))
            Text(
                text = "选择身份，为您推荐更多精彩内容",
                color = Color(0xFF01164E),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(24.dp))
            // FlowRow wraps chips onto new lines when the width runs out, keeping 12dp gaps both
            // ways.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Only the chip whose tag equals selectedCheckId appears selected. Tapping it
                // reports null, and tapping any other chip reports that chip's tag, so at most one
                // identity is picked.
                uiState.checkList.forEach {
                    RadioBtn(
                        tag = it, selected = it == uiState.selectedCheckId,
                        onValueChange = { isCheck ->
                            onCheckChange(if (isCheck) it else null)
                        }
                    )
                }
            }
        }
        // Placed after the main column so the skip button draws on top of it if they overlap.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 47.dp)
                .align(Alignment.TopEnd)
        ) {
            Text(
                text = "跳过",
                modifier = Modifier
                    .border(0.5.dp, Color(0xFFC5CAD5), RoundedCornerShape(15.dp))
                    .clip(RoundedCornerShape(15.dp))
                    .clickable { onSkipClick() }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                color = Color(0xFF515A6B),
                fontSize = 14.sp
            )
        }
        // The trailing 57dp spacer lifts the submit image off the bottom edge. A 25dp clip on a
        // 50dp-high image gives it fully rounded ends, and the clip also bounds the click ripple.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_soul_btn),
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(25.dp))
                    .clickable { onSubmitClick() }
                    .size(194.dp, 50.dp)
            )
            Spacer(modifier = Modifier.height(57.dp))
        }
    }
}

/**
 * Places tags at fixed offsets over a centered image and toggles their membership in value. Tag
 * idx goes to position idx, so list needs at least as many entries as there are positions
 * (eleven). Entries past that are not shown.
 */
@Composable
fun Soul(
    list: List<String>,
    value: Set<String>,
    onValueChange: (Set<String>) -> Unit
) {
    // remember builds the offset table once per composition instead of on every recomposition.
    val paddingList = remember {
        listOf(
            Pair(16.dp, 272.dp),
            Pair(29.dp, 211.dp),
            Pair(51.dp, 151.dp),
            Pair(112.dp, 111.dp),
            Pair(187.dp, 126.dp),
            Pair(264.dp, 130.dp),
            Pair(269.dp, 181.dp),
            Pair(289.dp, 229.dp),
            Pair(278.dp, 285.dp),
            Pair(197.dp, 329.dp),
            Pair(84.dp, 325.dp),
        ).map {
            // Shifts every point by the smallest x (16dp) and smallest y (111dp) in the table, so
            // the layout starts at the Box's top-left. For example, (112dp, 111dp) becomes (96dp,
            // 0dp) and (16dp, 272dp) becomes (0dp, 161dp).
            Pair(it.first - 16.dp, it.second - 111.dp)
        }
    }
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.align(Alignment.Center)) {
            Image(
                painter = painterResource(id = R.drawable.ic_soul_ball),
                contentDescription = null
            )
        }
        // Each tag sits in its own Box. Start and top padding act as absolute offsets, because all
        // these Boxes stack at the parent's top-start.
        paddingList.forEachIndexed { idx, it ->
            val tag = list[idx]
            // Set plus and minus return new sets. Adding a tag that is already present, or
            // removing one that is absent, leaves the set as it was.
            Box(modifier = Modifier.padding(start = it.first, top = it.second)) {
                SoulItem(
                    tag = tag,
                    selected = tag in value,
                    onValueChange = { isCheck ->
                        onValueChange(if (isCheck) value + tag else value - tag)
                    }
                )
            }
        }
    }
}

/**
 * Draws one tag as a pill in one of two styles. A tap reports the opposite of selected, so the
 * parent can add or remove the tag.
 */
@Composable
fun SoulItem(
    tag: String,
    selected: Boolean,
    onValueChange: (Boolean) -> Unit
) {
    // The clip comes before clickable and background, so both the ripple and the gradient stay
    // inside the 40dp rounded shape. Padding comes last, so the gradient also covers the padded
    // area.
    if (selected) {
        Text(
            text = tag,
            modifier = Modifier
                .clip(RoundedCornerShape(40.dp))
                .clickable { onValueChange(false) }
                .background(
                    Brush.radialGradient(
                        colors = listOf(
                            Color(0xFF293EFD), Color(0xFF7ABFFF)
                        ),
                        tileMode = TileMode.Clamp
                    )
                )
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    } else {
        // Same structure as the selected pill, but with grey colors, normal weight and Mirror
        // tiling. Past the gradient's radius, Mirror repeats the colors back and forth instead of
        // holding the last one.
        Text(
            text = tag,
            modifier = Modifier
                .clip(RoundedCornerShape(40.dp))
                .clickable { onValueChange(true) }
                .background(
                    Brush.radialGradient(
                        colors = listOf(
                            Color(0xFF79798D), Color(0xFFB7B9C7)
                        ),
                        tileMode = TileMode.Mirror
                    )
                )
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = Color.White,
            fontSize = 14.sp
        )
    }
}

/**
 * Draws a single-choice chip with the tag text followed by a check or uncheck icon. A tap reports
 * the inverse of selected, which the caller turns into the tag or null.
 */
@Composable
fun RadioBtn(
    tag: String,
    selected: Boolean,
    onValueChange: (Boolean) -> Unit
) {
    // The two modifier chains differ only in the value reported on tap and in the background. The
    // selected chip uses a blue diagonal gradient, and the unselected one a translucent blue fill.
    Row(
        modifier = (if (selected) Modifier
            .clip(RoundedCornerShape(50.dp))
            .clickable { onValueChange(false) }
            .background(
                Brush.linearGradient(
                    colors = listOf(Color(0xFF7ABFFF), Color(0xFF293EFD))
                )
            )
            .padding(horizontal = 12.dp, vertical = 8.dp)
        else Modifier
            .clip(RoundedCornerShape(50.dp))
            .clickable { onValueChange(true) }
            .background(Color(0x2987A9FF))
            .padding(horizontal = 12.dp, vertical = 8.dp)),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Text color and weight switch with selected, so they stay readable on both backgrounds.
        Text(
            text = tag,
            color = if (selected) Color.White else Color(0xFF2D4CD9),
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
        Image(
            painter = if (selected) painterResource(id = R.drawable.ic_soul_check)
            else painterResource(id = R.drawable.ic_soul_uncheck),
            contentDescription = null,
            modifier = Modifier.size(14.dp, 14.dp)
        )
    }
}
