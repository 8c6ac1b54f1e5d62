/*
 * Holds display fields and tags for one XinFang entry, paired with the XinFang object it
 * represents.
 */
package com.obvitra.house.ui.state

import com.obvitra.house.data.model.XinFang

data class XinFangItemUiState(
    val id: String,
    val thumbnail: String,
    val title: String,
    val tags: List<String>,
    val unitPrice: Pair<String, String>,
    val subTitle: String,
    val xinFang: XinFang
)
