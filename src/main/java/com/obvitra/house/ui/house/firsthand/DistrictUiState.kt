/*
 * Holds a three-level cascading selection. The outer level picks one entry of list by
 * selectedIndex, and payloads holds one SecondUiState per entry at the same index. Each
 * SecondUiState in turn holds one multi-select ThirdUiState per entry. An index of -1 means no
 * choice at that level, and every getter stops descending there. The getters return the first
 * element of each chosen pair, while getCategory returns the second.
 */
package com.obvitra.house.ui.house.firsthand

data class DistrictUiState(
    val selectedIndex: Int,
    val list: List<Pair<String, String>>,
    val payloads: List<SecondUiState>
) {
    data class SecondUiState(
        val selectedIndex: Int,
        val list: List<Pair<String, String>>,
        val payloads: List<ThirdUiState>
    )

    data class FirstUiState(
        val selectedIndex: Int,
        val list: List<Pair<String, String>>,
        val payloads: List<SecondUiState>
    )

    /**
     * Allows several choices; an empty set means none, and getSelectedStreet ignores indexes
     * beyond list.
     */
    data class ThirdUiState(
        val selectedIndex: Set<Int>,
        val list: List<Pair<String, String>>
    )

    fun getSelectedCity(): String {
        var selectedCity = ""

        val cityIndex = selectedIndex
        if (cityIndex != -1) {
            selectedCity = list[cityIndex].first
        }

        return selectedCity
    }

    fun getSelectedDistrict(): String {
        var selectedDistrict = ""

        val cityIndex = selectedIndex
        if (cityIndex != -1) {
            // payloads must line up with list index for index; a selectedIndex with no matching
            // payload throws.
            val district = payloads[cityIndex]
            val districtIndex = district.selectedIndex
            if (districtIndex != -1) {
                selectedDistrict = district.list[districtIndex].first
            }
        }

        return selectedDistrict
    }

    fun getSelectedStreet(): Set<String> {
        var selectedStreet = emptySet<String>()

        val cityIndex = selectedIndex
        if (cityIndex != -1) {
            val district = payloads[cityIndex]
            val districtIndex = district.selectedIndex
            if (districtIndex != -1) {
                val street = district.payloads[districtIndex]
                val streetIndex = street.selectedIndex
                selectedStreet = street.list.filterIndexed { index, _ ->
                    index in streetIndex
                }.map {
                    it.first
                }.toSet()
            }
        }

        return selectedStreet
    }

    fun getCategory(): String {
        var category = "区域"

        val cityIndex = selectedIndex
        if (cityIndex != -1) {
            val district = payloads[cityIndex]
            val districtIndex = district.selectedIndex
            if (districtIndex != -1) {
                category = district.list[districtIndex].second
                val street = district.payloads[districtIndex]
                val streetIndex = street.selectedIndex
                // Example: with a district chosen, street set {2} gives street 2's second value,
                // {1,3} gives the multi-select label, and an empty set keeps the district's second
                // value.
                if (streetIndex.size == 1) {
                    category = street.list[streetIndex.first()].second
                }
                if (streetIndex.size > 1) {
                    category = "区域(多选)"
                }
            }
        }

        return category
    }
}
