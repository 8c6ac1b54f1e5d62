/*
 * Holds display text for one community entry, keeping the source Community alongside for later
 * use.
 */
package com.obvitra.house.ui.state

import jetpack.aac.remote_data_source.bean.Community

data class XiaoQuItemUiState(
    val thumbnail: String,
    val title: String,
    val subTitle: String,
    val unitPrice: Pair<String, String>,
    val community: Community
)
