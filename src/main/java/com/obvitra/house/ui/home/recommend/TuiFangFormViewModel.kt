/*
 * Holds the editable state of a saved search form and sends it to the server. On creation,
 * refreshAll loads five option sections and the saved form in parallel. It publishes the sections
 * first, then lays the saved selections over them. The screen changes state through the update
 * methods: district items, subway stations, section selections, tab index and the subway pop flag
 * are StateFlows, while the price and age bounds are plain fields read through getters. submit
 * reads all of this on the calling thread, builds a request map and saves it in viewModelScope,
 * then passes the returned id to the callback.
 */
package com.obvitra.house.ui.home.recommend

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.FilterRepository
import com.obvitra.house.data.repository.HomeRepository
import com.obvitra.house.ui.state.SearchListItemState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TuiFangFormViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val filterRepository: FilterRepository,
    private val homeRepository: HomeRepository
) : ViewModel() {

    /**
     * Set only when refreshAll finds a saved form; while non-null, submit adds it to the request
     * map under "id". clear does not reset it.
     */
    private var _id: Long? = null
    /**
     * Tab 0 makes submit send the district fields, and tab 1 makes it send the subway list; the
     * other fields are sent either way.
     */
    private val _selectedTabIndex = MutableStateFlow(0)
    val selectedTabIndex = _selectedTabIndex.asStateFlow()

    /**
     * Items are split by submit on their type: "0" county, "1" street, "2" community. Items with
     * any other type are not sent.
     */
    private val _districtEchoUiState =
        MutableStateFlow<List<SearchListItemState>>(emptyList())
    val districtEchoUiState = _districtEchoUiState.asStateFlow()

    private val _subwayEchoUiState = MutableStateFlow(SubwayEchoUiState())
    val subwayEchoUiState = _subwayEchoUiState.asStateFlow()

    /** 起止价格 */
    private var _minPrice = ""
    /**
     * These are plain vars, not flows, so updating them emits nothing; the screen has to read them
     * back through the getters.
     */
    private var _maxPrice = ""
    val minPrice get() = _minPrice
    val maxPrice get() = _maxPrice

    /** 最小建龄 */
    private var _minAge = ""
    val minAge get() = _minAge

    /** 最大建龄 */
    private var _maxAge = ""
    val maxAge get() = _maxAge

    /**
     * Five sections in the fixed order built by refreshAll. It stays empty until refreshAll
     * publishes, so updateCommonIndex throws IndexOutOfBoundsException before then or for an index
     * outside 0..4.
     */
    private val _commonUiState = MutableStateFlow<List<SectionUiState>>(emptyList())
    val commonUiState = _commonUiState.asStateFlow()

    private val _showSubwayPop = MutableStateFlow(false)
    val showSubwayPop = _showSubwayPop.asStateFlow()

    init {
        refreshAll()
    }

    fun updateTabIndex(index: Int) {
        _selectedTabIndex.value = index
    }

    fun updateDistrictEchoUiState(list: List<SearchListItemState>) {
        _districtEchoUiState.value = list
    }

    /**
     * Removes every item whose id matches as text, whatever its type, so a county and a street
     * with the same id both go.
     */
    fun updateDistrictEchoUiState(id: String) {
        _districtEchoUiState.value = districtEchoUiState.value.filter {
            it.id.toString() != id
        }
    }

    /**
     * Replaces the whole subway state; an empty list makes submit send an empty subLine.
     */
    fun updateSubwayEchoUiState(subLine: String, list: List<Pair<String, String>>) {
        _subwayEchoUiState.value = SubwayEchoUiState(subLine, list)
    }

    fun updateMinPrice(minPrice: String) {
        _minPrice = minPrice
    }

    fun updateMaxPrice(maxPrice: String) {
        _maxPrice = maxPrice
    }

    fun updateMinAge(minAge: String) {
        _minAge = minAge
    }

    fun updateMaxAge(maxAge: String) {
        _maxAge = maxAge
    }


    /**
     * index:[0]房型
     *      [1]用水类型
     *      [2]用电类型
     *      [3]建筑类型
     *      [4]供暖类型
     */
    fun updateCommonIndex(index: Int, set: Set<Int>) {
        val state = _commonUiState.value[index].copy(
            selectedIndex = set
        )
        // Publishes a new list instead of changing the old one in place, so the StateFlow sees a
        // different value and emits.
        _commonUiState.value = _commonUiState.value.toMutableList().also {
            it[index] = state
        }.toList()
    }

    fun showOrHideSubwayPop() {
        _showSubwayPop.value = !showSubwayPop.value
    }

    fun hideSubwayPop() {
        _showSubwayPop.value = false
    }

    /**
     * Sections keep their code, name and option triple but lose their selections. The tab index,
     * the pop flag and _id are left as they are, so a later submit still sends the saved id.
     */
    fun clear() {
        _districtEchoUiState.value = emptyList()
        _subwayEchoUiState.value = SubwayEchoUiState("", emptyList())
        _minPrice = ""
        _maxPrice = ""
        _minAge = ""
        _maxAge = ""
        _commonUiState.value = _commonUiState.value.map {
            it.copy(
                selectedIndex = emptySet(),
                list = emptyList()
            )
        }
    }

    /**
     * District items are grouped by type and joined with commas. For example, county items 11 "A"
     * and 12 "B" give countyIds "11,12" and countyNames "A,B".
     */
    fun submit(block: (id: Long) -> Unit) {
        val index = selectedTabIndex.value
        val countyIds = districtEchoUiState.value.filter { it.type == "0" }
        val streetIds = districtEchoUiState.value.filter { it.type == "1" }
        val communityIds = districtEchoUiState.value.filter { it.type == "2" }
        // On tab 1 all six district fields are sent as empty strings rather than left out.
        val countyIdsStr = if (index == 0) {
            countyIds.joinToString(",") { it.id.toString() }
        } else {
            ""
        }
        val streetIdsStr = if (index == 0) {
            streetIds.joinToString(",") { it.id.toString() }
        } else {
            ""
        }
        val communityIdsStr = if (index == 0) {
            communityIds.joinToString(",") { it.id.toString() }
        } else {
            ""
        }
        val countyNames = if (index == 0) {
            countyIds.joinToString(",") { it.title }
        } else {
            ""
        }
        val streetNames = if (index == 0) {
            streetIds.joinToString(",") { it.title }
        } else {
            ""
        }
        val communityNames = if (index == 0) {
            communityIds.joinToString(",") { it.title }
        } else {
            ""
        }

        // Station ids are the first element of each pair. subLine is sent only when at least one
        // station is chosen.
        val subIds =
            subwayEchoUiState.value.stations.joinToString(",") { it.first }
        val subLine = if (subwayEchoUiState.value.stations.isNotEmpty()) {
            subwayEchoUiState.value.subLine
        } else {
            ""
        }

        // On tab 1, subways is a one-element list holding a single line map; otherwise it is an
        // empty list.
        val subways = if (index == 1) {
            listOf(
                mapOf(
                    "subLine" to subLine,
                    "subIds" to subIds
                )
            )
        } else {
            emptyList()
        }

        // Taken before launch, so the request holds the values from the moment submit was called.
        val minPrice = minPrice
        val maxPrice = maxPrice
        val minAge = minAge
        val maxAge = maxAge

        // Sections are found by name, so these strings must match the name array in refreshAll. A
        // section that is missing, or a call made before loading, gives "".
        val houseType =
            commonUiState.value.find { it.setName == "房型" }.toTagIds()
        val waterType =
            commonUiState.value.find { it.setName == "用水类型" }.toTagIds()
        val electricityType =
            commonUiState.value.find { it.setName == "用电类型" }.toTagIds()
        val buildingType =
            commonUiState.value.find { it.setName == "建筑类型" }.toTagIds()
        val heatingType =
            commonUiState.value.find { it.setName == "供暖类型" }.toTagIds()

        viewModelScope.launch {
            val map = mutableMapOf<String, Any>(
                "countyIds" to countyIdsStr,
                "streetIds" to streetIdsStr,
                "communityIds" to communityIdsStr,
                "countyNames" to countyNames,
                "streetNames" to streetNames,
                "communityNames" to communityNames,
                "subways" to subways,
                "priceMin" to minPrice,
                "priceMax" to maxPrice,
                "buildingAgeMin" to minAge,
                "buildingAgeMax" to maxAge,
                "bedroomNums" to houseType,
                "waterType" to waterType,
                "electricityType" to electricityType,
                "buildingType" to buildingType,
                "heatingType" to heatingType
            )
            _id?.also {
                map["id"] = it
            }
            // block runs inside the launched coroutine, and only when the save succeeds with a
            // non-null id; a failed save produces no callback.
            val saveFormResult = homeRepository.saveTuiFangForm(map)
            val id = saveFormResult.getOrNull()?.id
            if (saveFormResult.isSuccess && id != null) {
                block(id)
            }
        }
    }

    /**
     * The form request starts first and runs alongside the five option lookups. The sections are
     * published before the form is awaited, so the overlay reads the sections that were just
     * built.
     */
    private fun refreshAll() {
        viewModelScope.launch {
            val formDeferred = async {
                homeRepository.findTuiFangForm()
            }
            // Codes and names are matched by position. This order must match the section indices
            // used by updateCommonIndex and the saved-field list below.
            val crowCodeArray = arrayOf("3037", "3113", "3114", "3033", "3032")
            val name = arrayOf("房型", "用水类型", "用电类型", "建筑类型", "供暖类型")
            // One request per code. awaitAll returns results in input order, so result i belongs
            // to code i.
            val cachesResult = crowCodeArray.map { code ->
                async { filterRepository.getRCaches(arrayOf(code)) }
            }.awaitAll()

            // A lookup that failed or returned an empty list gives its section no options, so all
            // five sections are still published and the saved form is still read.
            cachesResult.mapIndexed { i, it ->
                val list = it.getOrNull().orEmpty()

                // Only the first returned entry's options are used, and a null code or name
                // becomes "".
                Triple(
                    crowCodeArray[i],
                    name[i],
                    list.firstOrNull()?.listCrowCodeInfo?.map { set ->
                        set.infoCode.orEmpty() to set.infoName.orEmpty()
                    } ?: emptyList()
                )
            }
                .map {
                    // The triple keeps the full option list for later lookups; no option starts
                    // out selected.
                    SectionUiState(
                        it.first,
                        it.second,
                        emptySet(),
                        it.third,
                        it
                    )
                }
                .also {
                    _commonUiState.value = it
                }

            // If the form cannot be read, everything keeps its defaults and the tab stays at 0.
            formDeferred.await().getOrNull()?.also { form ->
                _id = form.id
                _districtEchoUiState.value =
                    form.countyIds.toSearchListItemState(form.countyNames) +
                            form.streetIds.toSearchListItemState(form.streetNames) +
                            form.communityIds.toSearchListItemState(form.communityNames)

                _minPrice = form.priceMin ?: ""
                _maxPrice = form.priceMax ?: ""
                _minAge = form.buildingAgeMin ?: ""
                _maxAge = form.buildingAgeMax ?: ""

                // Each saved field is split into option codes, in the same order as the sections;
                // a null field becomes an empty list.
                val set = listOf(
                    form.bedroomNums,
                    form.waterType,
                    form.electricityType,
                    form.buildingType,
                    form.heatingType
                )
                    .map { it?.split(",").orEmpty() }

                // Options are matched by code. For example, with options ("1","One"), ("2","Two"),
                // ("3","Three") and saved "3,1", selectedIndex becomes {0,2} and list holds One
                // and Three.
                _commonUiState.value = commonUiState.value.mapIndexed { i, section ->
                    val ids = set[i]
                    val selectedIndex = section.triple.third.indices.filter {
                        ids.contains(section.triple.third[it].first)
                    }.toSet()
                    val list = section.triple.third.filter {
                        ids.contains(it.first)
                    }

                    section.copy(
                        selectedIndex = selectedIndex,
                        list = list
                    )
                }
                // Only an explicitly empty subway list selects the district tab
                _selectedTabIndex.value = if (form.subways?.isEmpty() == true) {
                    0
                } else {
                    1
                }
            }


        }
    }

    /**
     * Indices outside the option list are dropped and the rest are sorted, so codes come out in
     * option order: selection {2,0} over the options above gives "1,3".
     */
    private fun SectionUiState?.toTagIds(): String =
        this?.run {
            selectedIndex
                .filter { triple.third.indices.contains(it) }
                .sorted()
                .map { triple.third[it].first }
                .joinToString(",")
        } ?: ""

    /**
     * Blank ids are skipped, and names are paired by position after that filter. Every kept id
     * must parse as a Long and have a name at the same position; otherwise toLong or the index
     * lookup throws.
     */
    private fun String?.toSearchListItemState(names: String?): List<SearchListItemState> {
        val ids = if (this.isNullOrBlank()) emptyList() else split(",")
        val namesList = if (names.isNullOrBlank()) emptyList() else names.split(",")
        return ids.filter { it.isNotBlank() }
            .mapIndexed { i, id ->
                SearchListItemState(id.toLong(), "", "", namesList[i], "", "")
            }
    }

    /**
     * Each station pair's first element is what submit sends as the station id.
     */
    data class SubwayEchoUiState(
        val subLine: String = "",
        val stations: List<Pair<String, String>> = emptyList()
    )

    /**
     * triple holds the code, the name and every option. selectedIndex holds positions in that
     * option list, and list holds the matching options once a saved form is applied.
     */
    data class SectionUiState(
        val setId: String,
        val setName: String,
        val selectedIndex: Set<Int>,
        val list: List<Pair<String, String>>,
        val triple: Triple<String, String, List<Pair<String, String>>>
    )

    data class FormRequestBody(
        val countyIds: Set<Long>,
        val streetIds: Set<Long>,
        val communityIds: Set<Long>,
        val countyNames: Set<String>,
        val streetNames: Set<String>,
        val communityNames: Set<String>,
        val subways: Set<String>,
        val priceMin: String,
        val priceMax: String,
        val buildingAgeMin: String,
        val buildingAgeMax: String,
        val bedroomNums: Set<String>,
        val waterType: Set<String>,
        val electricityType: Set<String>,
        val buildingType: Set<String>,
        val heatingType: Set<String>,
    )
}
