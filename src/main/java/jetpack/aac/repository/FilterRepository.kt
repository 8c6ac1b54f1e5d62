/*
 * Loads filter options for a listing search from Webservice and reshapes them for display. Most
 * fetch calls ask for one or more set ids through toRCacheList, or for a city's districts. On
 * success they may insert a leading placeholder entry, assign display names by list position, or
 * replace the options of set "3031" with fixed codes. On failure they hand back Result.failure
 * with the original exception. No mutable state is kept, so calls can come in any order.
 */
package jetpack.aac.repository

import javax.inject.Inject
import javax.inject.Singleton
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.District
import jetpack.aac.remote_data_source.bean.RCache
import jetpack.aac.remote_data_source.bean.Street
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toRCacheList
import jetpack.aac.remote_data_source.toResult

/**
 * One shared instance is injected everywhere; since nothing mutable is held, sharing needs no
 * coordination.
 */
@Singleton
class FilterRepository @Inject constructor(
    private val webservice: Webservice
) {
    /**
     * Fixed, ordered labels that fetchCategories returns without any network call.
     */
    private val categories = listOf("区域", "价格", "房型", "更多", "排序")

    fun fetchCategories() = categories

    /**
     * cityId defaults to "110000". Prepends a placeholder District with an empty id, and prefixes
     * each district's streets with a placeholder Street, e.g. [A(s1,s2)] becomes [placeholder,
     * A(placeholder,s1,s2)]. When the response holds no list, the result is empty and has no
     * placeholder at all.
     */
    suspend fun fetchDistricts(cityId: String = "110000"): kotlin.Result<List<District>> {
        val r = toResult { webservice.getDistrictList(mapOf("cityId" to cityId)) }
        if (r.isSuccess) {
            val list = r.getOrNull()?.map { d ->
                val list = d.listStreet?.toMutableList()?.apply {
                    add(
                        0, Street(
                            id = "",
                            name = "不限"
                        )
                    )
                }?.toList().orEmpty()
                // copy keeps the district's other fields and swaps in the prefixed street list.
                d.copy(listStreet = list)
            }?.toMutableList()?.apply {
                add(
                    0, District(
                        id = "",
                        name = "不限"
                    )
                )
            }?.toList().orEmpty()
            return kotlin.Result.success(list)
        } else return kotlin.Result.failure(r.exceptionOrNull()!!)
    }

    suspend fun fetchPrices(): kotlin.Result<List<CrowCodeInfo>> {
        val r = webservice.toRCacheList("3034")
        if (r.isSuccess) {
            // Only the first returned set's options are used; a null set or a null option list
            // yields an empty list.
            val list = r.getOrNull()?.first()?.listCrowCodeInfo.orEmpty()
            return kotlin.Result.success(list)
        } else return kotlin.Result.failure(r.exceptionOrNull()!!)
    }

    suspend fun fetchTypes(): kotlin.Result<List<RCache>> {
        val r = webservice.toRCacheList(
            "3037", "3038", "3039"
        )
        // Names are matched by position; an index past the array end gets a null name through
        // getOrNull.
        val names = arrayOf("房型", "房型", "房型")
        if (r.isSuccess) {
            // Null entries are dropped after naming, so the surviving names stay tied to their
            // original positions.
            val list = r.getOrNull()?.mapIndexed { i, d -> d?.copy(name = names.getOrNull(i)) }
                ?.filterNotNull().orEmpty()
            return kotlin.Result.success(list)
        } else {
            return kotlin.Result.failure(r.exceptionOrNull()!!)
        }
    }

    suspend fun fetchMores(): kotlin.Result<List<RCache>> {
        val r =
            webservice.toRCacheList("3035", "3020", "3031", "3030", "3032")
        val r2 = if (r.isSuccess) {
            // The synthetic set "3xxx" with two fixed options goes in at index 0. It therefore
            // takes names[0], and the i-th fetched set takes names[i+1]: five fetched sets plus
            // this one fill all six names.
            val list = r.getOrNull()?.toMutableList()?.apply {
                add(
                    0, RCache(
                        setId = "3xxx",
                        listCrowCodeInfo = listOf(
                            CrowCodeInfo(
                                infoCode = "0", infoName = "平台认证"
                            ),
                            CrowCodeInfo(
                                infoCode = "1", infoName = "网络房源"
                            )
                        )
                    )
                )
            }?.toList()
            kotlin.Result.success(list)
        } else r
        val names = arrayOf("房产类型", "建筑面积", "房屋朝向", "电梯", "装修", "供暖")
        val r3 = if (r2.isSuccess) {
            val list = r2.getOrNull()?.mapIndexed { i, d ->
                d?.copy(name = names.getOrNull(i))
            }?.filterNotNull().orEmpty()
            kotlin.Result.success(list)
        } else kotlin.Result.failure(r2.exceptionOrNull()!!)
        if (r3.isSuccess) {
            val result = r3.getOrThrow().map {
                // Set "3031" is matched by setId, not position, and its server options are
                // replaced by two fixed codes.
                when (it.setId) {
                    "3031" -> it.copy(
                        listCrowCodeInfo = listOf(
                            CrowCodeInfo(
                                infoCode = "018001",
                                infoName = "无电梯",
                            ), CrowCodeInfo(
                                infoCode = "018002",
                                infoName = "有电梯",
                            )
                        )
                    )

                    else -> it
                }
            }
            return Result.success(result)
        } else return Result.failure(r3.exceptionOrNull()!!)
    }

    suspend fun fetchSorts(): kotlin.Result<List<CrowCodeInfo>> {
        val r = webservice.toRCacheList("3112")
        if (r.isSuccess) {
            val list = r.getOrNull()?.first()?.listCrowCodeInfo.orEmpty()
            return kotlin.Result.success(list)
        } else return kotlin.Result.failure(r.exceptionOrNull()!!)
    }

    private suspend fun fetchRCaches(): kotlin.Result<List<RCache>> {
        val r = webservice.toRCacheList(
            "3034", "3037", "3038", "3039", "3035",
            "3020", "3031", "3030", "3032", "3112"
        )
        val r2 = if (r.isSuccess) {
            val list = r.getOrNull()?.toMutableList()?.apply {
                // The synthetic set goes in at index 4, after the first four returned entries.
                // That gives 11 entries for the 10 requested ids, lining up with the 11 names
                // below.
                add(
                    4, RCache(
                        setId = "3xxx",
                        listCrowCodeInfo = listOf(
                            CrowCodeInfo(
                                infoCode = "0", infoName = "平台认证"
                            ),
                            CrowCodeInfo(
                                infoCode = "1", infoName = "网络房源"
                            )
                        )
                    )
                )
            }?.toList()
            kotlin.Result.success(list)
        } else r
        val names = arrayOf(
            "价格", "房型", "房型", "房型", "房产类型",
            "建筑面积", "房屋朝向", "电梯", "装修", "供暖", "排序"
        )
        val r3 = if (r2.isSuccess) {
            val list = r2.getOrNull()?.mapIndexed { i, d ->
                d?.copy(name = names.getOrNull(i))
            }?.filterNotNull().orEmpty()
            kotlin.Result.success(list)
        } else kotlin.Result.failure(r2.exceptionOrNull()!!)

        return if (r3.isSuccess) {
            val result = r3.getOrThrow().map {
                // Same "3031" override as in fetchMores, applied to the combined list.
                when (it.setId) {
                    "3031" -> it.copy(
                        listCrowCodeInfo = listOf(
                            CrowCodeInfo(
                                infoCode = "018001",
                                infoName = "无电梯",
                            ), CrowCodeInfo(
                                infoCode = "018002",
                                infoName = "有电梯",
                            )
                        )
                    )

                    else -> it
                }
            }
            kotlin.Result.success(result)
        } else {
            kotlin.Result.failure(r3.exceptionOrNull()!!)
        }
    }

    /**
     * Returns plain triples of (id, name, streets as id-name pairs), with null ids and names
     * turned into empty strings. There is no Result wrapper, so any exception from getDistrictList
     * propagates to the caller.
     */
    suspend fun fetchDistrictList(cityId: String = "110000"):List<Triple<String,String,List<Pair<String,String>>>>{
        val r = webservice.getDistrictList(mapOf("cityId" to cityId))
        val list = r.data
        return list?.map { d->
            val p = d.listStreet?.map { s->
                s.id.orEmpty() to s.name.orEmpty() }?.toMutableList()?.apply {
                // Each street list starts with an empty-id placeholder pair.
                add(0,"" to "不限")
            }?.toList().orEmpty()
            Triple(d.id.orEmpty(),d.name.orEmpty(),p) }?.toMutableList()?.apply {
            // The placeholder district carries no streets.
            add(0, Triple("", "不限", emptyList()))
        }?.toList().orEmpty()
    }

    /**
     * Maps the first returned set's options to (infoCode, infoName) pairs, with nulls turned into
     * empty strings. On failure, the else branch returns from the function at once.
     */
    suspend fun fetch3180():Result<List<Pair<String,String>>>{
        val r = webservice.toRCacheList("3180")
        val r2 = if (r.isSuccess) {
            val list = r.getOrNull()?.first()?.listCrowCodeInfo.orEmpty()
            kotlin.Result.success(list)
        } else return kotlin.Result.failure(r.exceptionOrNull()!!)
        if (r2.isSuccess){
            return Result.success(r2.getOrThrow().map { it.infoCode.orEmpty() to it.infoName.orEmpty() })
        }else return Result.failure(r2.exceptionOrNull()!!)
    }

    /**
     * Same steps as fetch3180, for set "3159".
     */
    suspend fun fetch3159():Result<List<Pair<String,String>>>{
        val r = webservice.toRCacheList("3159")
        val r2 = if (r.isSuccess) {
            val list = r.getOrNull()?.first()?.listCrowCodeInfo.orEmpty()
            kotlin.Result.success(list)
        } else return kotlin.Result.failure(r.exceptionOrNull()!!)
        if (r2.isSuccess){
            return Result.success(r2.getOrThrow().map { it.infoCode.orEmpty() to it.infoName.orEmpty() })
        }else return Result.failure(r2.exceptionOrNull()!!)
    }

    /**
     * Same steps as fetch3180, for set "3033".
     */
    suspend fun fetch3033():Result<List<Pair<String,String>>>{
        val r = webservice.toRCacheList("3033")
        val r2 = if (r.isSuccess) {
            val list = r.getOrNull()?.first()?.listCrowCodeInfo.orEmpty()
            kotlin.Result.success(list)
        } else return kotlin.Result.failure(r.exceptionOrNull()!!)
        if (r2.isSuccess){
            return Result.success(r2.getOrThrow().map { it.infoCode.orEmpty() to it.infoName.orEmpty() })
        }else return Result.failure(r2.exceptionOrNull()!!)
    }

    /**
     * Same steps as fetch3180, for set "3181".
     */
    suspend fun fetch3181():Result<List<Pair<String,String>>>{
        val r = webservice.toRCacheList("3181")
        val r2 = if (r.isSuccess) {
            val list = r.getOrNull()?.first()?.listCrowCodeInfo.orEmpty()
            kotlin.Result.success(list)
        } else return kotlin.Result.failure(r.exceptionOrNull()!!)
        if (r2.isSuccess){
            return Result.success(r2.getOrThrow().map { it.infoCode.orEmpty() to it.infoName.orEmpty() })
        }else return Result.failure(r2.exceptionOrNull()!!)
    }
}
