/*
 * Holds one sealed state type per filter section, each giving a display label through category and
 * a fixed categoryId. Selections are stored as option ids in sets, or as an Int index for sort and
 * district. Labels and tag lists are recomputed from those ids against list or payload on every
 * read. Payload maps a group id to that group's (id, label) options. Copying a state with new
 * selections therefore updates every derived value.
 */
package jetpack.aac.viewmodel

import androidx.annotation.Keep

@Keep
sealed interface CoverUiState {
    val category: String?
    val categoryId: String?

    data class TypeUiState(
        val selectedIndex: Set<String> = setOf(),
        val list: List<Pair<String, String>> = listOf(),
        val payload: Map<String, List<Pair<String, String>>> = mapOf()
    ) : CoverUiState {
        // Checks selected ids against every payload group together. Two or more matches give the
        // multi-select label, exactly one gives that option's label, and none gives the plain
        // section label. An id repeated across groups counts once per group.
        override val category: String?
            get() = payload.flatMap { it.value }.filter { it.first in selectedIndex }.run {
                when {
                    size > 1 -> "房型(多选)"
                    size == 1 -> first().second
                    else -> "房型"
                }
            }
        override val categoryId: String = "房型"

        val bedTag: List<String>
            get() = selectedTag("3037")

        val livingTag: List<String>
            get() = selectedTag("3038")

        val toiletTag: List<String>
            get() = selectedTag("3039")

        // Returns the selected ids of one payload group in the group's own order. A group missing
        // from payload gives an empty list, not null.
        private fun selectedTag(setId: String) =
            payload[setId]?.filter { it.first in selectedIndex }?.map { it.first } ?: emptyList()
    }

    data class PriceUiState(
        val minPrice: String? = null,
        val maxPrice: String? = null,
        val selectedIndex: Set<String> = setOf(),
        val list: List<Pair<String, String>> = listOf()
    ) : CoverUiState {
        /**
         * Selected options take priority over typed bounds. With nothing selected, minPrice "50"
         * and maxPrice "100" give "50万 - 100万". A min alone gives the 以上 form and a max alone the
         * 以下 form. Blank strings count as absent.
         */
        override val category: String?
            get() = list.filter { it.first in selectedIndex }.let {
                when {
                    it.size > 1 -> "价格(多选)"
                    it.size == 1 -> it.first().second
                    minPrice != null && maxPrice != null && minPrice.isNotBlank() && maxPrice.isNotBlank() -> "${minPrice}万 - ${maxPrice}万"
                    minPrice != null && minPrice.isNotBlank() -> "${minPrice}万以上"
                    maxPrice != null && maxPrice.isNotBlank() -> "${maxPrice}万以下"
                    else -> "价格"
                }
            }

        override val categoryId: String = "价格"

        /**
         * Ignores minPrice and maxPrice, so typed bounds never appear in this list.
         */
        val priceTag: List<String>
            get() = list.filter { it.first in selectedIndex }.map { it.first }
    }

    data class MoreUiState(
        val selectedIndex: Set<String> = setOf(),
        val list: List<Pair<String, String>> = listOf(),
        val payload: Map<String, List<Pair<String, String>>> = mapOf()
    ) : CoverUiState {
        /**
         * Counts selections across all payload groups, the same way TypeUiState does.
         */
        override val category: String?
            get() = payload.flatMap { it.value }.filter { it.first in selectedIndex }.run {
                when {
                    size > 1 -> "更多(多选)"
                    size == 1 -> first().second
                    else -> "更多"
                }
            }

        override val categoryId: String = "更多"

        val originTag: List<String>
            get() = selectedTag("3xxx")

        /**
         * Each tag getter reads one fixed payload group. A group key absent from payload gives an
         * empty list.
         */
        val buildTag: List<String>
            get() = selectedTag("3035")

        val towardTag: List<String>
            get() = selectedTag("3020")

        val elevatorTag: List<String>
            get() = selectedTag("3031")

        val decorateTag: List<String>
            get() = selectedTag("3030")

        val heatingTag: List<String>
            get() = selectedTag("3032")

        private fun selectedTag(setId: String) =
            payload[setId]?.filter { it.first in selectedIndex }?.map { it.first } ?: emptyList()
    }

    data class SortUiState(
        val selectedIndex: Int = -1,
        val list: List<Pair<String, String>> = listOf()
    ) : CoverUiState {
        /**
         * An index outside list, including the default -1, gives an empty label. Selecting the
         * option with the default sort code shows the plain section label instead of that option's
         * own label.
         */
        override val category: String?
            get() = list.getOrNull(selectedIndex)?.let {
                if (it.first == "082001") {
                    "排序"
                } else {
                    it.second
                }
            } ?: ""
        override val categoryId: String? = "排序"

        // Falls back to the default sort code when nothing is selected
        val sort: String
            get() = list.getOrNull(selectedIndex)?.first ?: "082001"
    }

    data class DistrictUiState(
        val selectedDistrictIndex: Int = -1,
        val selectedStreetIndex: Set<String> = setOf(),
        val list: List<Pair<String, String>> = listOf(),
        val payload: Map<String, List<Pair<String, String>>> = mapOf(),
    ) : CoverUiState {
        /**
         * Requires selectedDistrictIndex to be a valid index into list, so reading this with the
         * default -1 throws. Blank street ids inside the chosen district's group are skipped when
         * counting. With no streets selected, the district's label is used unless its id is blank.
         */
        override val category: String?
            get() = list[selectedDistrictIndex].let { data ->
                val size = payload[data.first]
                    ?.filter { it.first.isNotBlank() && it.first in selectedStreetIndex }.run { this ?: listOf() }.size
                when {
                    size > 1 -> "区域(多选)"
                    size == 1 -> payload[data.first]?.filter { it.first.isNotBlank() && it.first in selectedStreetIndex }
                        ?.map { it.second }?.first() ?: "区域"
                    data.first.isNotBlank() -> data.second
                    else -> "区域"
                }
            }

        override val categoryId: String? = "区域"

        /**
         * Has the same index precondition as category.
         */
        val areaId: String
            get() = list[selectedDistrictIndex].first

        val cityId: String
            get() = "110000"

        val communityId: String
            get() = ""

        /**
         * Returns every non-blank selected street id, whichever district group it belongs to.
         */
        val streetTag: List<String>
            get() = selectedStreetIndex.filter { it.isNotBlank() }

        val type: String
            get() = ""
    }
}
