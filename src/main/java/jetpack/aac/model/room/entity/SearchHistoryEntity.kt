/*
 * Room entity for one row of the search_history table, keyed by the string id, holding the
 * searched item's name and type, its region ids and its coordinates as nullable strings.
 */
package jetpack.aac.model.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field but id has a default, so a row can be built from the id alone; timeMillis takes the
 * clock time when the object is constructed unless passed in.
 */
@Entity(tableName = "search_history")
data class SearchHistoryEntity (
        @PrimaryKey
        var id: String,
        var type: String? = null,
        var name: String? = null,
        var sellHouseNum: String?=null,
        var areaName: String? = null,
        var streetName: String? = null,
        var countryId: String? = null,
        var provinceId: String? = null,
        var cityId: String? = null,
        var districtId: String? = null,

        var streetId: String? = null, //街道Id
        var communityId: String? = null, //小区ID
        var houseId: String? = null, //房屋ID

        var countyId : String? = null,  //乡镇id

        var latitude: String? = null,  //纬度
        var longitude: String? = null, //经度

        var timeMillis: Long = System.currentTimeMillis()
)
