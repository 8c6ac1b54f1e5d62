/*
 * Holds price filter state: preset ranges chosen by index plus typed min/max bounds; priceTag
 * returns the selected preset keys and category builds the label.
 */
package com.obvitra.house.ui.house.firsthand

data class PriceUiState(
    val minPrice: String,
    val maxPrice: String,
    val selectedIndex: Set<Int>,
    val list: List<Pair<String, String>>,
    val parentKey: String,
    val parentValue: String
) {
    val priceTag: Set<String>
        get() {
            return list.filterIndexed { index, pair ->
                selectedIndex.contains(index)
            }
                .map { it.first }.toSet()
        }

    val category
        get() = when (selectedIndex.size) {
            in 2..Int.MAX_VALUE -> "价格(多选)"
            1 -> list[selectedIndex.first()].second
            else -> when {
                minPrice.isNotBlank() && maxPrice.isNotBlank() -> "${minPrice}万 - ${maxPrice}万"
                minPrice.isNotBlank() -> "${minPrice}万以上"
                maxPrice.isNotBlank() -> "${maxPrice}万以下"
                else -> "价格"
            }
        }
}
