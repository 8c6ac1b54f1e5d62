package jetpack.aac.viewmodel.old

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import jetpack.aac.remote_data_source.bean.District
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.HouseCenter
import jetpack.aac.remote_data_source.bean.RCache
import jetpack.aac.repository.old.HouseRepository
import javax.inject.Inject

@HiltViewModel
class IntentionViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: HouseRepository
) : ViewModel() {

    //购房意向
    private val intentionLiveData: LiveData<Result<List<RCache?>?>?> =
        repository.getRCacheList("3117")

    //地区
    private val districtLiveData: LiveData<Result<List<District?>?>?> =
        Transformations.map(repository.getDistrictList("110000")) { result ->
            if (result.isSuccess) {
                // give every district its own mutable street list, then prepend the "unlimited" entry
                val districtList: MutableList<District>? =
                    result.getOrNull()?.onEach {
                        // Each street list is copied into a mutable list so later edits do not
                        // touch the list the repository returned.
                        it.listStreet = it.listStreet?.toMutableList()
                    }?.toMutableList()

                // The "unlimited" entry always sits at index 0, ahead of the real districts.
                districtList?.add(0, District("不限", "不限", null, null, null, null, null, null, true))

                Result.success(districtList)
            } else {
                Result.failure(result.exceptionOrNull()!!)
            }
        }
    //总价
    private val priceLiveData: LiveData<Result<List<RCache?>?>?> =
        repository.getRCacheList("3034")
    //户型
    private val countLiveData: LiveData<Result<List<RCache?>?>?> =
        repository.getRCacheList("3037")
    //房源
    private val houseLiveData: LiveData<Result<HouseCenter?>?> =
        repository.getHouseListNoPager(toRequestBody())

    fun getIntentionLiveData(): LiveData<Result<List<RCache?>?>?> = intentionLiveData
    fun getDistrictLiveData(): LiveData<Result<List<District?>?>?> = districtLiveData
    fun getPriceLiveData(): LiveData<Result<List<RCache?>?>?> = priceLiveData
    fun getCountLiveData(): LiveData<Result<List<RCache?>?>?> = countLiveData
    fun getHouseLiveData(): LiveData<Result<HouseCenter?>?> = houseLiveData
    fun oneClickCollection(houseIds: String): LiveData<Result<Any?>?>
    = repository.oneClickCollection(houseIds)

    fun saveHouseIntention(userId: String, deviceToken: String,intentService:String,purposeCode:String,intentAreaCode:String,intentAreaDistrictCode:String,budgetCode:String,bedroomCountCode:String): LiveData<Result<Any?>?> = repository.saveHouseIntention(userId, deviceToken, intentService, purposeCode, intentAreaCode, intentAreaDistrictCode,budgetCode,bedroomCountCode)

    private fun toRequestBody():FilterRequestBody{
        val intentionStr: String? =  savedStateHandle["intentionStr"]
        val districtStr: String? =  savedStateHandle["districtStr"]
        val streetStr: String? =  savedStateHandle["streetStr"]
        val priceStr: String? =  savedStateHandle["priceStr"]
        val countStr: String? =  savedStateHandle["countStr"]
        val intentionList: List<String>? = intentionStr?.split(",")
        // Only the first district code is used. For example, "110101,110102" gives "110101".
        val districtList: String? = districtStr?.split(",")?.firstOrNull()
        // Empty segments and the literal text "null" are dropped from the street list. For
        // example, "a,,null,b" becomes [a, b].
        val streetList: MutableList<String>? = streetStr?.split(",")?.filter { it.isNotEmpty() && it != "null" }?.toMutableList()
        // Price and count segments drop the literal "null" but keep empty strings. For example,
        // "," gives ["", ""].
        val priceList: MutableList<String>? = priceStr?.split(",")?.filter { it != "null" }?.toMutableList()
        val countList: MutableList<String>? = countStr?.split(",")?.filter { it != "null" }?.toMutableList()
        return FilterRequestBody(
            townCode = if(districtList == "null") null else districtList,//区域code
            streetCode = streetList,
            perimeterCode = priceList,
            areaCode = countList,
        )
    }
}
