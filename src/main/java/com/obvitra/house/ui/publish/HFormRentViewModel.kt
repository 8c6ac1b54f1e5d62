/*
 * ViewModel behind a rent-listing form. It reads the route arguments from SavedStateHandle, keeps
 * the form fields in one StateFlow and the rent-type picker options in another, and starts loading
 * both as soon as it is constructed. Setters, updateUiState and updatePickerIndex change the
 * fields. submit turns the current state into a flat string map and sends it to either the create
 * call or the copy call, running the caller's callback only on success.
 */
package com.obvitra.house.ui.publish

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.H1228Repository
import com.obvitra.house.data.repository.old.UserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.H1228
import jetpack.aac.remote_data_source.bean.RCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HFormRentViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: H1228Repository
) : ViewModel() {

    // 获取择传进来的 input 值
    val userId = savedStateHandle.get<String>("uid")!!
    val cityId = savedStateHandle.get<String>("city_id") ?: "110000"
    /**
     * A null id means a new listing. When an id is present, refreshAll loads that record and
     * submit takes the edit branch.
     */
    val id = savedStateHandle.get<String>("id")

    /**
     * Every field is a string that defaults to "", except ownerPhone, which takes UserHelper.phone
     * when the state is created. h1228 holds the loaded record and is what isEnabled inspects.
     */
    data class UiState(
        val cityCode: String = "",
        val cityName: String = "",
        val countyCode: String = "",
        val countyName: String = "",
        val streetId: String = "",
        val streetName: String = "",
        val communityId: String = "",
        val communityName: String = "",
        val location: String = "",
        val rentType: String = "",
        val rentTypeName: String = "",
        val rentPrice: String = "",
        val ownerName: String = "",
        val ownerPhone: String = UserHelper.phone,
        val h1228: H1228? = null,
    )

    /**
     * selectedIndex stays -1 until a pick is made, and it is set back to -1 if the picked item is
     * not found in list.
     */
    data class PickerUiState(
        val selectedIndex: Int = -1,
        val list: List<CrowCodeInfo> = emptyList()
    )

    /**
     * Only this class writes these flows, always through update, so each change is an atomic copy;
     * the UI observes only the read-only views.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _pickerUiState = MutableStateFlow(PickerUiState())
    val pickerUiState: StateFlow<PickerUiState> = _pickerUiState.asStateFlow()

    /**
     * Runs before any caller can act, so the picker load and the record load are already in flight
     * when the form first renders.
     */
    init {
        refreshAll()
    }

    fun setLocation(location: String) {
        _uiState.update {
            it.copy(location = location)
        }
    }

    fun setRentPrice(rentPrice: String) {
        _uiState.update {
            it.copy(rentPrice = rentPrice)
        }
    }

    fun setOwnerName(ownerName: String) {
        _uiState.update {
            it.copy(ownerName = ownerName)
        }
    }

    fun setOwnerPhone(ownerPhone: String) {
        _uiState.update {
            it.copy(ownerPhone = ownerPhone)
        }
    }

    /**
     * Overwrites all eight region fields together, and a missing key becomes "". For example, a
     * bundle holding only city_id and city_name clears the county, street and community fields.
     */
    fun updateUiState(result: Bundle) {
        _uiState.update {
            it.copy(
                cityCode = result.getString("city_id") ?: "",
                cityName = result.getString("city_name") ?: "",
                countyCode = result.getString("county_id") ?: "",
                countyName = result.getString("county_name") ?: "",
                streetId = result.getString("street_id") ?: "",
                streetName = result.getString("street_name") ?: "",
                communityId = result.getString("community_id") ?: "",
                communityName = result.getString("community_name") ?: "",
            )
        }
    }

    /**
     * block runs only when the repository result reports success. A failure is dropped without any
     * state change, and if viewModelScope is cleared before the response arrives, block is never
     * called.
     */
    fun submit(block: () -> Unit) {
        val communityMap = mapOf(
            "cityCode" to uiState.value.cityCode,
            "cityName" to uiState.value.cityName,
            "countyCode" to uiState.value.countyCode,
            "countyName" to uiState.value.countyName,
            "streetId" to uiState.value.streetId,
            "streetName" to uiState.value.streetName,
            "communityId" to uiState.value.communityId,
            "communityName" to uiState.value.communityName
        )

        // rentType carries the picker code set by updatePickerIndex; rentTypeName is not sent.
        val houseMap = mapOf(
            "location" to uiState.value.location,
            "rentPrice" to uiState.value.rentPrice,
            "rentType" to uiState.value.rentType,
            "ownerName" to uiState.value.ownerName,
            "ownerPhone" to uiState.value.ownerPhone
        )

        // The edit path is chosen only when an id came in: the navigation reads the query's
        // literal "null" as a missing (null) id, so both forms mean a new listing. Only the edit
        // body carries "id"; both bodies carry the fixed reviewItem and the userId.
        val baseMap = if (id != null && id != "null") {
            // None of the three maps share a key, so the order of the + concatenation does not
            // matter here.
            val editMap = mapOf("reviewItem" to "124003", "userId" to userId, "id" to id.orEmpty())
            (communityMap + houseMap + editMap)
        } else
            (communityMap + houseMap + listOf("reviewItem" to "124003", "userId" to userId))

        viewModelScope.launch {
            val r = if (id != null && id != "null") repository.create1228Copy(baseMap)
            else repository.create1228(baseMap)
            if (r.isSuccess) block()
        }
    }

    private fun create(body: Map<String, String>) {
        viewModelScope.launch {
            repository.create1228(body)
        }
    }

    private fun update(body: Map<String, String>) {
        viewModelScope.launch {
            repository.create1228Copy(body)
        }
    }

    /**
     * Returns true while h1228 is still null, so the form is editable before a record loads and
     * for new listings.
     */
    fun isEnabled(): Boolean {
        // editing is locked once the listing reaches state "130004"
        return uiState.value.h1228?.state != "130004"
    }

    /**
     * indexOf compares with equals against the loaded list. The code and name are stored even when
     * the item is not found.
     */
    fun updatePickerIndex(info: CrowCodeInfo) {
        val index = pickerUiState.value.list.indexOf(info)

        _pickerUiState.update {
            it.copy(
                selectedIndex = index
            )
        }

        _uiState.update {
            it.copy(
                rentType = info.infoCode ?: "",
                rentTypeName = info.infoName ?: "",
            )
        }
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // getOrNull turns a failed fetch into null, which leaves the picker with an empty list
            // rather than an error.
            val resCache = repository.getRCaches("3141").getOrNull()
            // Only the first cache entry is used. An empty result, or a null first entry, gives
            // null and falls through to emptyList.
            val listRCache =
                resCache?.firstOrNull() as RCache?

            val list = listRCache?.listCrowCodeInfo ?: emptyList()

            _pickerUiState.update {
                it.copy(
                    list = list
                )
            }
        }

        // This load runs concurrently with the picker load, and a failed retrieve leaves every
        // field at its default.
        id?.let {
            viewModelScope.launch {
                val h1228 = repository.retrieve1228(it).getOrNull()
                h1228?.let { h ->
                    _uiState.update {
                        // Replaces every form field at once, so anything typed before the record
                        // arrives is overwritten. ownerPhone comes from UserHelper, not from the
                        // record.
                        it.copy(
                            cityCode = h.cityCode ?: "",
                            cityName = h.cityName ?: "",
                            countyCode = h.countyCode ?: "",
                            countyName = h.countyName ?: "",
                            streetId = h.streetId ?: "",
                            streetName = h.streetName ?: "",
                            communityId = h.communityId ?: "",
                            communityName = h.communityName ?: "",
                            location = h.location ?: "",
                            rentType = h.rentType ?: "",
                            rentTypeName = h.rentTypeName ?: "",
                            rentPrice = h.rentPrice ?: "",
                            ownerName = h.ownerName ?: "",
                            ownerPhone = UserHelper.phone,
                            h1228 = h
                        )
                    }
                }
            }
        }
    }
}
