package com.obvitra.house.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.District
import jetpack.aac.remote_data_source.bean.RCache
import jetpack.aac.remote_data_source.bean.Street
import jetpack.aac.remote_data_source.bean.Subway
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toRCacheList

/**
 * Filter data repository — fetches filter options from the API.
 *
 * Most calls return Result<T> so the UI layer can handle errors.
 */
@Singleton
class FilterRepository @Inject constructor(
    private val webservice: Webservice,
) {
    /** Names of the filter categories shown in the filter bar. */
    private val categories: List<String> = listOf("区域", "价格", "房型", "更多", "排序")

    /**
     * Fetch the district list of a city.
     * Returns Result<List<District>>; a non-200 code becomes a failure with the server message.
     */
    suspend fun getDistricts(cityId: String = "110000"): Result<List<District>> = try {
        val bean = webservice.getDistrictList(mapOf("cityId" to cityId))
        // Any code other than 200 counts as failure even if data is present; null data on success
        // becomes an empty list.
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: emptyList())
        }
    } catch (e: Exception) {
        // Catching Exception also captures CancellationException, so cancellation is returned as a
        // failure instead of being rethrown.
        Result.failure(e)
    }

    /**
     * Fetch subway list.
     */
    suspend fun getSubwayList(cityId: String = "110000"): Result<List<Subway>> = try {
        val bean = webservice.getSubwayList(cityId)
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: emptyList())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    // ==================== Bean-filter helpers ====================

    /**
     * Fetch district list and add a "不限" (no limit) option at the head.
     */
    suspend fun fetchDistricts(cityId: String = "110000"): Result<List<District>> {
        val base = getDistricts(cityId)
        // A failure passes through unchanged; only a successful list is enriched.
        if (base.isFailure) return base
        val list = base.getOrNull() ?: return Result.success(emptyList())
        val enriched = list.map { district ->
            // Also add "不限" option inside each street list
            val streets = district.listStreet?.toMutableList()?.also {
                // The blank id marks the "不限" street, so each district with streets gets it at
                // index 0; a null street list becomes empty without one.
                it.add(0, Street(id = "", name = "不限"))
            }?.toList() ?: emptyList()
            district.copy(listStreet = streets)
        }.toMutableList()
        // "不限" entry for the top-level district
        enriched.add(0, District(id = "", name = "不限"))
        return Result.success(enriched.toList())
    }

    /**
     * Fetch price options (setId 3034).
     */
    suspend fun fetchPrices(): Result<List<CrowCodeInfo>> {
        val result = webservice.toRCacheList("3034")
        // A failed Result is rebuilt with the same exception so its type changes from
        // List<RCache?> to the return type.
        if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)
        val list = result.getOrNull() ?: return Result.success(emptyList())
        // first() throws NoSuchElementException on an empty list rather than returning an empty
        // result; only a null first entry maps to an empty list.
        return Result.success(list.first()?.listCrowCodeInfo ?: emptyList())
    }

    /** Fetch arbitrary [RCache] lists by setId; missing entries become empty caches. */
    suspend fun getRCaches(setIds: Array<String>): Result<List<RCache>> {
        val result = webservice.toRCacheList(*setIds)
        if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)
        val list = result.getOrNull() ?: return Result.success(emptyList())
        // Null entries are kept as empty caches so the output stays the same length and order as
        // setIds.
        return Result.success(list.map { it ?: RCache() })
    }

    /** Fetch house-type lists (setId 3037, 3038, 3039) with labels. */
    suspend fun fetchTypes(): Result<List<RCache>> {
        val result = webservice.toRCacheList("3037", "3038", "3039")
        if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)
        val list = result.getOrNull() ?: return Result.success(emptyList())
        val names = arrayOf("房型", "房型", "房型")
        // All three sets carry the same label; a null entry is dropped without shifting the
        // others, and a fourth entry would get a null name.
        return Result.success(list.mapIndexedNotNull { i, cache -> cache?.copy(name = names.getOrNull(i)) })
    }

    /**
     * Fetch "更多" filters: property type, area, orientation, elevator, decoration, heating.
     * Setup a virtual "3xxx" cache for 平台认证 / 网络房源.
     * Replaces the options of set 3031 with fixed elevator options.
     */
    suspend fun fetchMores(): Result<List<RCache>> {
        val result = webservice.toRCacheList("3035", "3020", "3031", "3030", "3032")
        // Note: the 3xxx card is inserted at position 0 to render first.
        if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)

        val base = result.getOrNull() ?: return Result.success(emptyList())

        // Insert virtual 3xxx section at start
        val virtual = RCache(
            setId = "3xxx",
            listCrowCodeInfo =  listOf(
                CrowCodeInfo(infoCode = "0", infoName = "平台认证"),
                CrowCodeInfo(infoCode = "1", infoName = "网络房源")
            )
        )
        val all = base.toMutableList()
        // The card goes in after the failure and null checks, so a failed or null fetch never
        // yields a list holding only the card.
        all.add(0, virtual)

        // Section names by position after the insertion
        val names = arrayOf("房产类型", "建筑面积", "房屋朝向", "电梯", "装修", "供暖")
        // Null entries are dropped after names are assigned, so a null at position i still
        // consumes names[i] and the names of later entries do not shift.
        val named = all.mapIndexedNotNull { i, cache -> cache?.copy(name = names.getOrNull(i)) }

        // Set 3031 always gets the fixed elevator options
        val fixed = named.map { cache ->
            when (cache.setId) {
                "3031" -> cache.copy(listCrowCodeInfo = listOf(
                    CrowCodeInfo(infoCode = "018001", infoName = "无电梯"),
                    CrowCodeInfo(infoCode = "018002", infoName = "有电梯"),
                ))
                else -> cache
            }
        }

        return Result.success(fixed)
    }

    /** Fetch sort options (setId 3112). */
    suspend fun fetchSorts(): Result<List<CrowCodeInfo>> {
        val result = webservice.toRCacheList("3112")
        if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)
        val list = result.getOrNull() ?: return Result.success(emptyList())
        return Result.success(list.first()?.listCrowCodeInfo ?: emptyList())
    }

    /**
     * Combined fetch of price, house-type, "更多" and sort sets, plus the virtual 3xxx card.
     */
    private suspend fun fetchRCaches(): Result<List<RCache>> {
        val result = webservice.toRCacheList(
            "3034", // 价格
            "3037", "3038", "3039", // 房型
            "3035", "3020", "3031", "3030", "3032", // 房产类型 → 供暖
            "3112" // 排序
        )
        if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)

        val base = result.getOrNull() ?: return Result.success(emptyList())

        // 3xxx virtual card at index 4
        val virtual = RCache(
            setId = "3xxx",
            listCrowCodeInfo = listOf(
                CrowCodeInfo(infoCode = "0", infoName = "平台认证"),
                CrowCodeInfo(infoCode = "1", infoName = "网络房源")
            )
        )
        val all = base.toMutableList()
        // Index 4 lands the card after the price set and the three house-type sets, so the names
        // array lines up only if the server returns all four of those first; a shorter list would
        // throw IndexOutOfBoundsException here.
        all.add(4, virtual)

        // Section names by position after the insertion
        val names = arrayOf("价格", "房型", "房型", "房型", "房产类型", "建筑面积", "房屋朝向", "电梯", "装修", "供暖", "排序")
        val named = all.mapIndexedNotNull { i, cache -> cache?.copy(name = names.getOrNull(i)) }

        // Set 3031 always gets the fixed elevator options (same as fetchMores)
        val fixed = named.map { cache ->
            when (cache.setId) {
                "3031" -> cache.copy(listCrowCodeInfo = listOf(
                    CrowCodeInfo(infoCode = "018001", infoName = "无电梯"),
                    CrowCodeInfo(infoCode = "018002", infoName = "有电梯"),
                ))
                else -> cache
            }
        }

        return Result.success(fixed)
    }

    /**
     * Fetch combined district list.
     * Returns List<Triple<id, name, streets>> for use in UI.
     * Adds "不限" entries at both levels.
     */
    suspend fun fetchDistrictList(cityId: String = "110000"): List<Triple<String, String, List<Pair<String, String>>>> {
        // Unlike getDistricts, this ignores the response code and does not catch exceptions, so
        // network errors propagate to the caller.
        val bean = webservice.getDistrictList(mapOf("cityId" to cityId))
        // Only null data yields an empty list; an empty data list still returns the single "不限"
        // row.
        val data = bean.data ?: return emptyList()

        val result = data.map { district ->
            val streets = district.listStreet?.map { street ->
                Pair(street.id ?: "", street.name ?: "")
            }?.toMutableList()?.also { list ->
                list.add(0, Pair("", "不限"))
            } ?: emptyList()
            Triple(district.id ?: "", district.name ?: "", streets)
        }.toMutableList()
        result.add(0, Triple("", "不限", emptyList()))
        return result
    }

    /**
     * Fetch options of set 3180 as (code, name) pairs.
     */
    suspend fun fetch3180(): Result<List<Pair<String, String>>> {
        val result = webservice.toRCacheList("3180")
        if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)
        // An empty server list makes first() throw here too; the exception escapes the Result and
        // reaches the caller.
        val items = result.getOrNull()?.first()?.listCrowCodeInfo ?: emptyList()
        return Result.success(items.map { Pair(it.infoCode ?: "", it.infoName ?: "") })
    }

    /** Fetch options of set 3159 as (code, name) pairs. */
    suspend fun fetch3159(): Result<List<Pair<String, String>>> {
        val result = webservice.toRCacheList("3159")
        if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)
        val items = result.getOrNull()?.first()?.listCrowCodeInfo ?: emptyList()
        return Result.success(items.map { Pair(it.infoCode ?: "", it.infoName ?: "") })
    }

    /** Fetch options of set 3033 as (code, name) pairs. */
    suspend fun fetch3033(): Result<List<Pair<String, String>>> {
        val result = webservice.toRCacheList("3033")
        if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)
        val items = result.getOrNull()?.first()?.listCrowCodeInfo ?: emptyList()
        return Result.success(items.map { Pair(it.infoCode ?: "", it.infoName ?: "") })
    }

    /** Fetch options of set 3181 as (code, name) pairs. */
    suspend fun fetch3181(): Result<List<Pair<String, String>>> {
        val result = webservice.toRCacheList("3181")
        if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)
        val items = result.getOrNull()?.first()?.listCrowCodeInfo ?: emptyList()
        return Result.success(items.map { Pair(it.infoCode ?: "", it.infoName ?: "") })
    }

    /**
     * Get the list of filter category names.
     */
    fun fetchCategories(): List<String> = categories
}
