/*
 * Shows caller-owned strings as editable cards in a scrolling column, with a header that stays
 * pinned while scrolling and a footer added as the last item. Each card reports use, save and
 * delete actions to the caller by position; the caller changes the list, and this code only
 * redraws it. Per-card edit mode and draft text survive configuration changes. A separate
 * stateless card lets the caller collect a new entry.
 */
package com.obvitra.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The opt-in is required because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EnvList(
    header: @Composable LazyItemScope.() -> Unit,
    footer: @Composable LazyItemScope.() -> Unit,
    list: List<String>,
    onReadClick: (Int) -> Unit,
    onUpdateClick: (Int, String) -> Unit,
    onDeleteClick: (Int) -> Unit,
) {
    LazyColumn(
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        stickyHeader { header() }

        // Each string is its own key, so entries must be distinct. After an edit is saved and the
        // caller replaces "a" with "b", "b" is a new key, and its card starts fresh in read-only
        // mode.
        itemsIndexed(list, key = { _, item: String -> item }) { index, item ->
            val (readOnly, setReadOnly) = rememberSaveable { mutableStateOf(true) }
            // The draft is seeded from item only once per key, so typing changes nothing upstream
            // until save.
            val (valueU, setValueU) = rememberSaveable { mutableStateOf(item) }
            Card {
                Column(modifier = Modifier.padding(10.dp)) {
                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = valueU,
                        onValueChange = { setValueU(it) },
                        readOnly = readOnly,
                        label = { if (!readOnly) Text("\u8bf7\u8f93\u5165BaseUrl") }
                    )
                    // The index passed to every callback is the item's position at the time it was
                    // composed.
                    Row(modifier = Modifier.align(Alignment.End)) {
                        Button(
                            onClick = { onReadClick(index) }
                        ) {
                            Text("使用")
                        }
                        // Toggles edit mode; leaving edit mode submits the edited value
                        Button(
                            onClick = {
                                if (!readOnly) onUpdateClick(index, valueU)
                                setReadOnly(!readOnly)
                            }
                        ) {
                            // The label reflects the mode that a click will leave.
                            Text(if (readOnly) "编辑" else "保存")
                        }
                        OutlinedButton(
                            onClick = { onDeleteClick(index) }
                        ) {
                            Text("删除")
                        }
                    }
                }
            }
        }
        // Unlike the header, the footer scrolls away with the content.
        item(content = footer)
    }
}

/**
 * The text is hoisted, so the caller must reset value itself after a create if it wants an empty
 * field.
 */
@Composable
fun Create(
    value: String,
    onValueChange: (String) -> Unit,
    onCreateClick: (String) -> Unit
) {
    Card {
        Column(modifier = Modifier.padding(10.dp)) {
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = value,
                onValueChange = onValueChange,
                label = { Text("\u8bf7\u8f93\u5165BaseUrl") }
            )
            // The button passes the current value through unchanged, even when it is empty.
            OutlinedButton(
                modifier = Modifier.align(Alignment.End),
                onClick = { onCreateClick(value) }
            ) {
                Text("添加")
            }
        }
    }
}
