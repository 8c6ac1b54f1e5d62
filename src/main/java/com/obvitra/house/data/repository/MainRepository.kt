package com.obvitra.house.data.repository

import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.DingPanItemApiModel
import jetpack.aac.remote_data_source.bean.District
import jetpack.aac.remote_data_source.bean.RCache
import jetpack.aac.remote_data_source.bean.Street
import jetpack.aac.remote_data_source.bean.UserApiModel
import jetpack.aac.remote_data_source.bean.Version
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toRCacheList

class MainRepository @Inject constructor(
    private val webservice: Webservice,
) {

    /**
     * A non-200 code becomes a failed Result carrying the server message; a null payload on 200 is
     * replaced by a default object so callers never see null.
     */
    suspend fun isShowDingPanDialog() = runCatching {
        val (code, message, data) = webservice.fetchDingPanDialog()
        if (code == 200) {
            data ?: DingPanItemApiModel()
        } else {
            throw Exception(message)
        }
    }

    suspend fun getAD() = runCatching {
        val (code, message, data) = webservice.getMainDialog()
        if (code == 200) {
            data ?: BannerInfo()
        } else {
            throw Exception(message)
        }
    }

    /**
     * Defaults to city id 110000 when no city is given.
     */
    suspend fun getDistrictList(cityId: String = "110000") = runCatching {
        val (code, message, data) = webservice.getDistrictList(mapOf("cityId" to cityId))
        if (code == 200) {
            data ?: emptyList()
        } else {
            throw Exception(message)
        }
    }.onSuccess {
        // Prepend an "any" entry to every district's street list
        it?.forEach {
            // A district whose street list is null keeps null rather than getting an "any" entry.
            it.listStreet = it.listStreet
                ?.toMutableList()
                ?.apply { add(0, Street("", "不限", selected = false)) }
                ?.toList()
        }
    }
        .map {
            // The "any" district goes at index 0, so an empty success still yields a one-item
            // list; a null list stays null.
            it?.toMutableList()?.apply { add(0, District("", "不限", selected = false)) }?.toList()
        }

    suspend fun getRCacheList() = webservice.toRCacheList(
        "3034",
        "3037",
        "3038",
        "3039",
        "3035",
        "3020",
        "3031",
        "3030",
        "3032",
        "3112",
    ).onSuccess {
        // Only the set with id 3031 gets its two option codes relabelled; other codes keep their
        // server names, and nothing happens if that set is absent.
        it?.firstOrNull { it?.setId == "3031" }
            ?.listCrowCodeInfo
            ?.forEach {
                it.infoName = when (it.infoCode) {
                    "018001" -> "无电梯"
                    "018002" -> "有电梯"
                    else -> it.infoName
                }
            }
    }
        .map {
            // Insert the source filter at index 4; lists of 3 or fewer entries yield null
            it?.takeIf { it.size > 3 }
                ?.toMutableList()
                ?.apply {
                    // Index 4 relies on the request order, so the new set lands after the fourth
                    // requested id; reordering the ids above shifts which labels below line up.
                    add(
                        4, RCache("3xxx").apply {
                            listCrowCodeInfo = listOf(
                                CrowCodeInfo(infoCode = "0", infoName = "平台认证"),
                                CrowCodeInfo(infoCode = "1", infoName = "网络房源"),
                            )
                        }
                    )
                }
                ?.toList()
        }.onSuccess {
            // Runs only when the list has exactly 11 entries, so the 10 requested sets plus the
            // inserted one, and assigns names by position; any other size leaves names untouched.
            it?.takeIf { it.size == 11 }?.forEachIndexed { i, it ->
                it?.name = listOf(
                    "价格",
                    "房型", "房型", "房型",
                    "房产类型",
                    "建筑面积",
                    "房屋朝向",
                    "电梯",
                    "装修", "供暖", "排序"
                )[i]
            }
        }

    suspend fun getVersion(
        version: Int,
        versionName: String,
        type: String = "012003",
    ) = runCatching {
        val (code, message, data) = webservice.upgradeVersion(
            mutableMapOf(
                "versionCode" to version,
                "version" to versionName,
                "type" to type
            )
        )
        if (code == 200) {
            data ?: Version()
        } else {
            throw Exception(message)
        }
    }

    suspend fun shareTrace(paramsData: String, channel: String, unionToken: String) = runCatching {
        val (code, message, data) = webservice.shareTrace(
            mapOf(
                "channelNo" to paramsData,
                "channel" to channel,
                "unionToken" to unionToken
            )
        )
        if (code == 200) {
            data ?: Any()
        } else {
            throw Exception(message)
        }
    }

    suspend fun checkTokenValid() = runCatching {
        val (code, message, data) = webservice.checkTokenValid()
        if (code == 200) {
            data ?: UserApiModel()
        } else {
            throw Exception(message)
        }
    }

    /**
     * Null entries become empty RCache objects and a null list becomes empty, so success always
     * holds a non-null list.
     */
    suspend fun getRCaches(vararg setIds: String) =
        webservice.toRCacheList(*setIds).map { it?.map { it ?: RCache() } ?: emptyList() }

    suspend fun _business_businessAppBoot_update(body: Map<String, String>) = runCatching {
        val (code, message, data) = webservice._business_businessAppBoot_update(body)
        if (code == 200) {
            data ?: Any()
        } else {
            throw Exception(message)
        }
    }
}
