/*
 * Tracks selections across sections, each keeping indices into its own key/value list; category
 * labels the combined selection and the tag getters return selected keys for fixed section keys.
 */
package com.obvitra.house.ui.house.firsthand

data class MoreUiState(
    val selectedIndex: Set<Int>,
    val list: List<Section>,
    val cellList: List<Pair<String, String>>
) {
    data class Section(
        val key: String,
        val value: String,
        val selectedIndex: Set<Int>,
        val list: List<Pair<String, String>>
    )

    val category: String
        get() {
            // Counts picks across all sections, so one pick in each of two sections counts as
            // multi-select.
            val size = list.map { it.selectedIndex }.flatten().size

            return when {
                size > 1 -> "更多(多选)"
                size == 1 -> list.find { it.selectedIndex.size == 1 }?.let { section ->
                    section.list.filterIndexed { index, pair ->
                        section.selectedIndex.contains(index)
                    }
                        .first().second
                } ?: ""
                else -> "更多"
            }
        }

    /**
     * Returns the first values of the selected pairs in the section whose key matches, or an empty
     * set if no section matches.
     */
    private fun toTag(setId: String): Set<String> {
        return list.find { it.key == setId }?.let { section ->
            section.list.filterIndexed { index, pair ->
                section.selectedIndex.contains(index)
            }
                .map { it.first }.toSet()
        } ?: setOf()
    }

    val houseTypeTag
        get() = toTag("3017")
    val decorateTag
        get() = toTag("3030")
    val selfTag
        get() = toTag("3198")
    val saleTypeTag
        get() = toTag("3199")
}
