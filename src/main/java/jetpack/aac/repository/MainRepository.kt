/*
 * Wraps Webservice calls in Result values through toResult and reshapes the filter data for a
 * listing screen. Most methods only build a parameter map and pass the call through.
 * getDistrictList adds an unrestricted "不限" entry at the top of each street list and of the
 * district list. getRCacheList fetches ten filter sets, renames the elevator options, inserts a
 * platform or network source set, and then names every set by its position.
 */
package jetpack.aac.repository

import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.District
import jetpack.aac.remote_data_source.bean.RCache
import jetpack.aac.remote_data_source.bean.Street
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toRCacheList
import jetpack.aac.remote_data_source.toResult

class MainRepository @Inject constructor(private val webservice: Webservice) {
    /**
     * The first argument is sent under the "channelNo" key, and null arguments stay in the map as
     * null values.
     */
    suspend fun shareTrace(paramsData: String?, channel: String?, unionToken: String?) = toResult {
        webservice.shareTrace(
            mapOf(
                "channelNo" to paramsData,
                "channel" to channel,
                "unionToken" to unionToken
            )
        )
    }

    suspend fun checkTokenValid() = toResult {
        webservice.checkTokenValid()
    }

    suspend fun getAD() = toResult {
        webservice.getMainDialog()
    }

    suspend fun getVersion(version: Int, versionName: String?, type: String? = "012003") =
        toResult {
            webservice.upgradeVersion(mutableMapOf("versionCode" to version, "version" to versionName, "type" to type))
        }

    suspend fun getDistrictList(cityId: String? = "110000"): Result<List<District>?> {
        val originList = toResult {webservice.getDistrictList(mapOf("cityId" to cityId))}
        if (originList.isSuccess) {
            // A district whose listStreet is null keeps null, because the safe calls skip both the
            // copy and the insert.
            originList.getOrThrow()?.forEach {
                val streets = it.listStreet?.toMutableList()
                streets?.add(0, Street("", "不限", null, null, null, false))
                it.listStreet = streets?.toList()
            }
        }
        // On failure the original failure Result is returned unchanged, so the error reaches the
        // caller.
        if (originList.isSuccess) {
            val districts = originList.getOrThrow()?.toMutableList()
            districts?.add(0, District("", "不限", null, null, null, null, null, null, false))
            return Result.success(districts?.toList())
        }
        return originList
    }

    suspend fun getRCacheList() : Result<List<RCache?>?> {
        val rewQueryBuilder =
            arrayOf(
                "3034",
                "3037",
                "3038",
                "3039",
                "3035",
                "3020",
                "3031",
                "3030",
                "3032",
                "3112"
            )
        // The IDs are spread into varargs, and their order decides the order of the returned sets.
        val originSet = webservice.toRCacheList(*rewQueryBuilder)
        //值特殊处理
        val elevatorSet = originSet.getOrNull()?.find {
            it?.setId == "3031"
        }
        val elevatorOptions = elevatorSet?.listCrowCodeInfo
        // Only the codes 018001 and 018002 are renamed, and every other code keeps its infoName.
        elevatorOptions?.forEach {
            it.infoName = when (it.infoCode) {
                "018001" -> {
                    "无电梯"
                }
                "018002" -> {
                    "有电梯"
                }
                else -> {
                    it.infoName
                }
            }
        }
        //增加平台和网络房源的筛选
        val originSetList = originSet.getOrNull()
        var listRC = RCache("3xxx")
        listRC.listCrowCodeInfo = listOf(
            CrowCodeInfo(infoCode = "0", infoName = "平台认证"),
            CrowCodeInfo(infoCode = "1", infoName = "网络房源")
        )
        // Lists with 3 or fewer entries yield null
        var listRCNew = originSetList?.takeIf { it.size > 3 }?.toMutableList().also {
            it?.add(4,listRC)
        }?.toList()
       // If the fetch succeeded with three or fewer sets, this is a success holding null.
       val newSet = if (originSet.isSuccess) Result.success(listRCNew) else originSet
        //加入筛选标题,保持索引一致即可
        val rewQueryTitle = arrayOf(
            "价格",
            "房型",
            "房型",
            "房型",
            "房产类型",
            "建筑面积",
            "房屋朝向",
            "电梯",
            "装修",
            "供暖",
            "排序"
        )
        // Titles are applied only when there are exactly eleven sets, so index 4 ("房产类型") labels
        // the inserted set.
        val liRC = newSet.getOrNull().takeIf { it?.size == 11 }
        liRC?.forEachIndexed { index, rCache ->
            rCache?.name = rewQueryTitle[index]
        }
        return newSet
    }
}
