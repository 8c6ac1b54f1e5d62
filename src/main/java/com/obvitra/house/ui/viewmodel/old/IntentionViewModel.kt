package com.obvitra.house.ui.viewmodel.old

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.obvitra.house.data.repository.old.HouseRepository
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.District
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.HouseCenter
import jetpack.aac.remote_data_source.bean.RCache

@HiltViewModel
class IntentionViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: HouseRepository,
) : ViewModel() {

    /**
     * The same getRCacheList lookup is used for intention, price and count options, differing only
     * in the code passed.
     */
    val intentionLiveData = repository.getRCacheList("3117")

    /**
     * On success the list gets a synthetic "不限" entry at index 0, checked by default; a null list
     * stays null and no entry is added.
     */
    val districtLiveData = repository.getDistrictList("110000").map {
        it.fold(
            onSuccess = { list ->
                list?.forEach {
                    // Each street list is replaced with a mutable copy so that selection state can
                    // be changed in place later.
                    it?.listStreet = it?.listStreet?.toMutableList()
                }
                // "不限" (no limit) entry placed first
                var other = District()
                other.disClassifyCode = "不限"
                other.disClassifyName = "不限"
                other.checked = true
                val newList = list?.toMutableList()
                newList?.add(0, other)
                Result.success(newList)
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }

    val priceLiveData = repository.getRCacheList("3034")

    val countLiveData = repository.getRCacheList("3037")

    /**
     * The request body is built once from SavedStateHandle when the view model is created, so
     * later changes to those keys do not refetch.
     */
    val houseLiveData = repository.getHouseListNoPager(toRequestBody())

    /**
     * 一键收藏
     */
    fun oneClickCollection(houseIds: String): LiveData<Result<Any>> {
        return repository.oneClickCollection(houseIds)
    }

    /**
     * 保存意向
     */
    fun saveHouseIntention(
        userId: String,
        deviceToken: String,
        intentService: String,
        purposeCode: String,
        intentAreaCode: String,
        intentAreaDistrictCode: String,
        budgetCode: String,
        bedroomCountCode: String
    ): LiveData<Result<Any>> {
        return repository.saveHouseIntention(
            userId,
            deviceToken,
            intentService,
            purposeCode,
            intentAreaCode,
            intentAreaDistrictCode,
            budgetCode,
            bedroomCountCode
        )
    }

    private fun toRequestBody(): FilterRequestBody {
        val intentionStr: String? = savedStateHandle["intentionStr"]
        val districtStr: String? = savedStateHandle["districtStr"]
        val streetStr: String? = savedStateHandle["streetStr"]
        val priceStr: String? = savedStateHandle["priceStr"]
        val countStr: String? = savedStateHandle["countStr"]
        // intentionList is read but not placed into the request body.
        val intentionList = intentionStr?.split(",")
        // Only the first district of the comma list is used; a missing "districtStr" gives null,
        // and the literal text "null" is also mapped to null below.
        val districtList = districtStr?.split(",")?.firstOrNull()
        // Street entries drop blanks and "null" strings; price and count only drop "null", so an
        // empty string from "" splitting still passes through for them.
        val streetList = streetStr?.split(",")?.filter {
            it.isNotEmpty() && it != "null"
        }
        val priceList = priceStr?.split(",")?.filter {
            it != "null"
        }
        val countList = countStr?.split(",")?.filter {
            it != "null"
        }
        return FilterRequestBody(
            alienatePropModality = districtList.takeUnless { it == "null" },
            roomModality = streetList,
            budgetModality = priceList,
            areaModality = countList,
        )
    }

}
