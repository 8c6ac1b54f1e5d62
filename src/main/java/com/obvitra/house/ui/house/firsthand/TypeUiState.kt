/*
 * Derives a filter label and per-section tag sets from sections that each hold their own selected
 * indices. category counts selections across all sections, while livingTag, bedTag and toiletTag
 * each pass a section key to toTag, which returns the first values of that section's selected
 * pairs.
 */
package com.obvitra.house.ui.house.firsthand

data class TypeUiState(
    val selectedIndex: Set<Int>,
    val list: List<Section>,
    val cellList: List<Pair<String, String>>,
) {
    data class Section(
        val key: String,
        val value: String,
        val selectedIndex: Set<Int>,
        val list: List<Pair<String, String>>,
    )

    val category
        get() =
            list.map { it.selectedIndex }.flatten().size.let {
                when {
                    // Two picks, even in different sections, give the multi-select label; exactly
                    // one pick shows that pair's second value.
                    it > 1 -> "房型(多选)"
                    it == 1 -> list.find { section -> section.selectedIndex.size == 1 }
                        ?.let { section ->
                            section.list.filterIndexed { index, _ ->
                                section.selectedIndex.contains(index)
                            }
                        }
                        ?.first()
                        ?.second ?: ""
                    else -> "房型"
                }
            }

    val livingTag: Set<String>
        get() = toTag("3038")

    val bedTag: Set<String>
        get() = toTag("3037")

    val toiletTag: Set<String>
        get() = toTag("3039")

    /**
     * An unknown key or an empty selection yields an empty set.
     */
    private fun toTag(setId: String) =
        list.find { section -> section.key == setId }
            ?.let { section ->
                section.list.filterIndexed { index, _ ->
                    section.selectedIndex.contains(index)
                }
            }
            ?.map { p -> p.first }
            ?.toSet()
            ?: setOf()
}
