/*
 * Builds the two-step subscription form in Compose and wraps it in a ComposeView so a View-based
 * host can show it. createFormScreen forwards every callback to FormScreen, which reads the view
 * model's popBack flow and shows the first step while it is true and the second step otherwise.
 * Both steps only collect view model flows and hold no selections of their own: each tap builds a
 * new selection set or tab index and passes it to a callback, so nothing on screen changes until
 * the view model emits new values. Each step draws a header image behind a column whose spacer
 * pushes the scrolling cards below it, with a bottom bar underneath.
 */
package com.obvitra.house.ui.home.subcribe.form

import android.content.Context
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvitra.house.R
import com.obvitra.house.ui.state.SearchListItemState

/**
 * Each call creates a new ComposeView and calls setContent once, so the lambdas given here stay
 * fixed for that view; other behaviour needs a new view.
 */
fun createFormScreen(
    context: Context,
    viewModel: SubscribeFormViewModel,
    onGoFirst: () -> Unit,
    onTabClick: (Int) -> Unit,
    onItemClick: (Set<Triple<String, String, String>>) -> Unit,
    onBedClick: (Set<Pair<String, String>>) -> Unit,
    onTowardClick: (Set<Pair<String, String>>) -> Unit,
    onMinPriceChange: (String) -> Unit,
    onMaxPriceChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onPopBack: () -> Unit,
    onWhichClick: (Set<Pair<String, String>>) -> Unit,
    onXClick: (List<SearchListItemState>) -> Unit,
    onPickerClick: () -> Unit,
    onNextClick: () -> Unit,
): View = ComposeView(context).apply {
    setContent {
        // Arguments are positional, so their order must match FormScreen's parameters; swapping
        // two lambdas of the same type, such as onBedClick and onTowardClick, would still compile.
        FormScreen(
            viewModel,
            onGoFirst,
            onTabClick,
            onItemClick,
            onBedClick,
            onTowardClick,
            onMinPriceChange,
            onMaxPriceChange,
            onSubmit,
            onPopBack,
            onWhichClick,
            onXClick,
            onPickerClick,
            onNextClick
        )
    }
}

@Composable
fun FormScreen(
    viewModel: SubscribeFormViewModel,
    onGoFirst: () -> Unit,
    onTabClick: (Int) -> Unit,
    onItemClick: (Set<Triple<String, String, String>>) -> Unit,
    onBedClick: (Set<Pair<String, String>>) -> Unit,
    onTowardClick: (Set<Pair<String, String>>) -> Unit,
    onMinPriceChange: (String) -> Unit,
    onMaxPriceChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onPopBack: () -> Unit,
    onWhichClick: (Set<Pair<String, String>>) -> Unit,
    onXClick: (List<SearchListItemState>) -> Unit,
    onPickerClick: () -> Unit,
    onNextClick: () -> Unit,
) {
    // A change in popBack swaps the whole screen, so the step that leaves the composition loses
    // its remembered scroll position.
    val popBack by viewModel.popBack.collectAsState()
    if (popBack) {
        FirstFormScreen(viewModel, onPopBack, onWhichClick, onXClick, onPickerClick, onNextClick)
    } else {
        // onGoFirst fills SecondFormScreen's onPopBack parameter, so the back arrow on the second
        // step calls onGoFirst, while the first step's arrow calls onPopBack.
        SecondFormScreen(
            viewModel,
            onGoFirst,
            onTabClick,
            onItemClick,
            onBedClick,
            onTowardClick,
            onMinPriceChange,
            onMaxPriceChange,
            onSubmit
        )
    }
}

@Composable
fun FirstFormScreen(
    viewModel: SubscribeFormViewModel,
    onPopBack: () -> Unit,
    onWhichClick: (Set<Pair<String, String>>) -> Unit,
    onXClick: (List<SearchListItemState>) -> Unit,
    onPickerClick: () -> Unit,
    onNextClick: () -> Unit,
) {
    // uiState supplies whichList, selectedWhich and echoList for this step, and each new emission
    // recomposes it.
    val uiState by viewModel.uiState.collectAsState()
    Box(
        modifier = Modifier
            .background(Color(0xFFF3F4F5)),
        contentAlignment = Alignment.TopStart
    ) {
        // The header is drawn first so the later Box children sit on top of it; FillWidth scales
        // it to the screen width and keeps its proportions.
        Image(
            painterResource(R.drawable.ic_sub_form_head_f),
            null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // Modifier order matters: the 44dp top padding sits outside the click area, clickable then
        // covers the full 44dp square, and the inner 12dp padding leaves a 20dp icon inside it.
        Image(
            painterResource(R.drawable.ic_pop_back_white),
            null,
            modifier = Modifier
                .padding(top = 44.dp)
                .clickable { onPopBack() }
                .size(44.dp, 44.dp)
                .padding(12.dp), contentScale = ContentScale.FillWidth
        )
        Column {
            // The spacer height is width divided by 2.640845, so a 360dp-wide screen gives about
            // 136dp before the cards begin over the header.
            Spacer(Modifier.fillMaxWidth().aspectRatio(2.640845f))
            // weight(1f) gives the scrolling cards the height left after the spacer and BottomBar,
            // which keeps the bar at the bottom while the cards scroll.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        Text(
                            text = "你的需求是什么",
                            color = Color(0xFF111C34),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                        val whichList = uiState.whichList
                        val selected = uiState.selectedWhich
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Draws one CheckButton per pair, checked when selectedWhich holds an
                            // equal pair, meaning both strings match.
                            whichList.forEach { which ->
                                CheckButton(
                                    minWidth = 92.dp, text = which.second, checked = which in selected
                                ) {
                                    // Sends a new set and leaves selected untouched. With {A}
                                    // selected, checking B sends {A, B} and unchecking A sends {}.
                                    // Adding a pair that is already present changes nothing, and
                                    // the button only flips once the view model emits a new
                                    // selectedWhich.
                                    onWhichClick(if (it) selected + which else selected - which)
                                }
                            }
                        }
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        Text(
                            text = "选择你关注的区域或小区",
                            color = Color(0xFF111C34),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                        val echoList = uiState.echoList
                        // Picker receives the echoed items, the callback that takes a list and the
                        // callback that opens the picker.
                        Picker(echoList, onXClick, onPickerClick)
                    }
                }
            }
            // Only calls onNextClick; the second step appears only after the view model sets
            // popBack to false.
            BottomBar("下一步", false) {
                onNextClick()
            }
        }
    }
}

@Composable
fun SecondFormScreen(
    viewModel: SubscribeFormViewModel,
    onPopBack: () -> Unit,
    onTabClick: (Int) -> Unit,
    onItemClick: (Set<Triple<String, String, String>>) -> Unit,
    onBedClick: (Set<Pair<String, String>>) -> Unit,
    onTowardClick: (Set<Pair<String, String>>) -> Unit,
    onMinPriceChange: (String) -> Unit,
    onMaxPriceChange: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    // formData supplies the option list, tabs, selections and the bed and toward lists; the tab
    // index and both prices come from separate flows.
    val formData by viewModel.uiState.collectAsState()
    val index by viewModel.selectedTabIndex.collectAsState()
    // Each tab shows its own slice of the option list; tab 1 has no options of its own
    val list by remember(index) {
        mutableStateOf(
            when (index) {
                // Tab 0 shows items 0 to 2, tab 2 items 3 to 4 and tab 3 item 5 onward. The list
                // must hold at least five entries when tab 2 or 3 is shown, or subList throws. The
                // slice is a view over formData.list, not a copy.
                0 -> formData.list.subList(0, 3)
                2 -> formData.list.subList(3, 5)
                3 -> formData.list.subList(5, formData.list.size)
                else -> emptyList()
            }
        )
    }
    // selectedItems can hold triples from any tab; each visible triple is checked against the
    // whole set.
    val items = formData.selectedItems
    val minPrice by viewModel.minPrice.collectAsState()
    val maxPrice by viewModel.maxPrice.collectAsState()
    Box(
        modifier = Modifier
            .background(Color(0xFFF3F4F5)),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painterResource(R.drawable.ic_sub_form_head),
            null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Image(
            painterResource(R.drawable.ic_pop_back_white),
            null,
            modifier = Modifier
                .padding(top = 44.dp)
                .clickable { onPopBack() }
                .size(44.dp, 44.dp)
                .padding(12.dp), contentScale = ContentScale.FillWidth
        )
        Column {
            Spacer(Modifier.fillMaxWidth().aspectRatio(2.640845f))
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(16.dp)
                ) {
                    Row {
                        Text(
                            text = "选择你关注的内容",
                            color = Color(0xFF111C34),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = "(多选或任选其一)",
                            color = Color(0xFF111C34),
                            fontSize = 17.sp
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A tab is checked only when its position equals index, so exactly one tab
                        // is marked when index is in range. The checked value passed to the lambda
                        // is ignored and the position is sent instead, so tapping the current tab
                        // sends its index again.
                        formData.tabs.forEachIndexed { i, tab ->
                            CheckButton(text = tab, checked = i == index) {
                                onTabClick(i)
                            }
                        }
                    }
                    Spacer(Modifier.height(24.dp))
                    Column(
                        verticalArrangement = Arrangement.spacedBy(20.dp)
                    ) {
                        list.forEach { triple ->
                            CheckBox(
                                triple.second,
                                triple.third,
                                items.contains(triple)
                            ) {
                                // Sends the whole new set, so picks made on other tabs are kept:
                                // with {T0} selected, checking T3 on tab 2 sends {T0, T3}.
                                onItemClick(if (it) items + triple else items - triple)
                            }
                        }
                    }
                    // Tab 1 has an empty slice, so this heading and description take the option
                    // list's place in the same card.
                    if (index == 1) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            Text(
                                text = "盯盘服务",
                                color = Color(0xFF111C34),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                text = "实时锁定目标小区心仪户型，好房不错过。",
                                color = Color(0xFF515A6B),
                                fontSize = 14.sp
                            )
                        }
                    }
                }
                // This second card appears only on tab 1. Each Section gets its options, its
                // current selection and its callback, and the prices are passed as the raw text
                // held in the minPrice and maxPrice flows.
                if (index == 1) {
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(20.dp)
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            Text(
                                text = "您需配合",
                                color = Color(0xFF111C34),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                text = "1. 按要求填写心仪小区和户型资料；\n" +
                                        "2. 开启安居宝APP消息通知。",
                                color = Color(0xFF515A6B),
                                fontSize = 14.sp
                            )
                        }
                        Section(
                            "居室",
                            formData.bedList,
                            formData.selectedBedTags,
                            onBedClick
                        )
                        MinMaxPrices(
                            minPrice, maxPrice, onMinPriceChange, onMaxPriceChange
                        )
                        Section(
                            "朝向",
                            formData.towardList,
                            formData.selectedTowardTags,
                            onTowardClick
                        )
                    }
                }
            }
            // Only calls onSubmit; what gets submitted is whatever the view model holds, since
            // this screen keeps no form state.
            BottomBar("完成订阅", false) {
                onSubmit()
            }
        }
    }
}
