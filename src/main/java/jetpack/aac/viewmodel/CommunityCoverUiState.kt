/*
 * Models the state of four filter panels as one sealed interface, with each variant giving a fixed
 * categoryId and a category label computed from its current selection. Options come as pairs of id
 * and label, or as triples of a group id, a group label and that group's child pairs. Extra
 * getters turn the selection into plain values for a request. Every variant is an immutable data
 * class, so a new selection means a copy with changed fields. An id that matches no option gives
 * an empty label.
 */
package jetpack.aac.viewmodel

sealed interface CommunityCoverUiState {
    val category: String
    val categoryId: String

    data class SortUiState(
        val setId: String = "",
        val list: List<Pair<String, String>> = listOf(), // List of Id,Label
        val selectedIndex: String = "",
    ) : CommunityCoverUiState {
        override val categoryId: String
            get() = "排序"

        override val category: String
            get() {
                // For the id "148001" the label falls back to the category name instead of an
                // option label.
                if (selectedIndex == "148001") {
                    return "排序"
                }
                return list.find { it.first == selectedIndex }?.second ?: ""
            }

        val orderType: String
            get() {
                return selectedIndex
            }
    }

    data class PriceUiState(
        val minPrice: String? = null,
        val maxPrice: String? = null,

        val setId: String = "",
        val list: List<Pair<String, String>> = listOf(),
        val selectedIndex: String? = null, //选中的id

        ) : CommunityCoverUiState {
        override val categoryId: String
            get() = "价格"

        override val category: String
            get() {
                // A chosen preset option wins over any typed bounds; for example, min "200" with a
                // blank max gives "200万以上", and both blank give "价格".
                if (selectedIndex != null) {
                    return list.find { it.first == selectedIndex }?.second ?: ""
                } else {
                    return if (!minPrice.isNullOrBlank() && !maxPrice.isNullOrBlank()) {
                        "${minPrice}万 - ${maxPrice}万"
                    } else if (!minPrice.isNullOrBlank()) {
                        "${minPrice}万以上"
                    } else if (!maxPrice.isNullOrBlank()) {
                        "${maxPrice}万以下"
                    } else {
                        "价格"
                    }
                }

            }

        val priceRange: String?
            get() {
                return selectedIndex
            }
    }

    data class DistrictUiState(
        val list: List<Triple<String, String, List<Pair<String, String>>>> = listOf(),
        val setId: String = "",
        val selectedSet: Set<String> = setOf(),
    ) : CommunityCoverUiState {
        override val categoryId: String
            get() = "区域"

        override val category: String
            get() {
                // Blank entries are not counted, so {"", "a"} counts as one selection.
                if (selectedSet.count { it.isNotBlank() } > 1) {
                    return "区域(多选)"
                } else if (selectedSet.count { it.isNotBlank() } == 1) {
                    // With one selection, the child label is looked up only inside the group whose
                    // id equals setId, and a missing group or child gives "".
                    return list
                        .find { it.first == setId }?.third
                        ?.filter { it.first.isNotBlank() }
                        ?.find { it.first == selectedSet.first() }?.second
                        ?: ""
                } else if (setId.isNotBlank()) {
                    // With no child chosen, the label of the chosen group itself is shown.
                    return list.find { it.first == setId }?.second ?: ""
                } else {
                    return "区域"
                }
            }

        val cityId: String
            get() {
                // The same value is returned whatever the selection is.
                return "110000"
            }

        val countyIds: String
            get() {
                return setId
            }

        val streetIds: String
            get() {
                // For example, {"a","b"} gives "a,b", and an empty set gives "".
                return selectedSet.joinToString(",")
            }
    }

    data class MoreUiState(
        val list: List<Triple<String, String, List<Pair<String, String>>>> = listOf(),
        val selectedMap: Map<String, Set<String>> = mapOf()
    ) : CommunityCoverUiState {
        override val categoryId: String
            get() = "更多"

        val buildingAges: List<String>
            get() {
                return selectedTag("3159")
            }

        val buildTypes: List<String>
            get() {
                return selectedTag("3033")
            }

        override val category: String
            get() {
                // Only the "3159" and "3033" entries of selectedMap feed the label, and any other
                // keys are ignored.
                val tags = buildingAges + buildTypes
                if (tags.size > 1) {
                    return "更多(多选)"
                } else if (tags.size == 1) {
                    // The children of all groups are searched together, so the first child with a
                    // matching id wins.
                    val flatMap = list.flatMap { it.third }
                    return flatMap.find { it.first == tags.first() }?.second ?: ""
                } else {
                    return "更多"
                }
            }

        private fun selectedTag(setId: String): List<String> {
            // A missing key gives an empty list rather than null, so callers can add the results
            // together directly.
            return selectedMap[setId]?.toList() ?: listOf()
        }
    }
}
