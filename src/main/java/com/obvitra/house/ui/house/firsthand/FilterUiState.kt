/*
 * Bundles all filter states into one immutable value: a pair list and selected index (-1 by
 * default) plus one sub-state per filter, each starting with empty collections.
 */
package com.obvitra.house.ui.house.firsthand

data class FilterUiState(
    val selectedIndex: Int = -1,
    val list: List<Pair<String, String>> = listOf(),
    val districtUiState: DistrictUiState = DistrictUiState(-1, listOf(), listOf()),
    val priceUiState: PriceUiState = PriceUiState("", "", setOf(), listOf(), "", ""),
    val typeUiState: TypeUiState = TypeUiState(setOf(), listOf(), listOf()),
    val moreUiState: MoreUiState = MoreUiState(setOf(), listOf(), listOf()),
    val sortUiState: SortUiState = SortUiState(-1, listOf(), "", "")
)
