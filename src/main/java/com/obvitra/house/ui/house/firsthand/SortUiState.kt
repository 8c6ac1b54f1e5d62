/*
 * Derives the chosen sort code and its label from the options and the selected index.
 */
package com.obvitra.house.ui.house.firsthand

data class SortUiState(
    val selectedIndex: Int,
    val list: List<Pair<String, String>>,
    val parentKey: String,
    val parentValue: String
) {
    /**
     * An out-of-range index or empty list falls back to "082001".
     */
    val sort
        get() = (list.getOrNull(selectedIndex)?.first ?: "082001")

    val category
        get() = (list.getOrNull(selectedIndex)?.let {
            // The "082001" entry shows "排序" rather than its own second value.
            if (it.first == "082001") "排序" else it.second
        } ?: "")
}
