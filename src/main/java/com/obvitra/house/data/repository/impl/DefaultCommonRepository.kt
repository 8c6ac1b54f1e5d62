/*
 * Maps the web service's beans into the app's models, turning missing strings into empty ones. The
 * single-section and array lookups both funnel into the list lookup, so every section query is one
 * request.
 */
package com.obvitra.house.data.repository.impl

import com.obvitra.house.data.dto.BannerDto
import com.obvitra.house.data.dto.SectionDto
import com.obvitra.house.data.model.Banner
import com.obvitra.house.data.model.Cell
import com.obvitra.house.data.model.Section
import com.obvitra.house.data.repository.CommonRepository
import jetpack.aac.remote_data_source.bean.RCache
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toBannerList
import kotlinx.coroutines.CoroutineScope

/**
 * Banners from the advert list and sections from the code-set cache; a failed request or a
 * non-200 reply throws, with the server's message.
 */
class DefaultCommonRepository(
    private val webservice: Webservice,
    private val externalScope: CoroutineScope
) : CommonRepository {

    /**
     * A failed call is rethrown through getOrThrow; otherwise each advert's null fields become
     * empty strings.
     */
    override suspend fun find(bannerDto: BannerDto): List<Banner> =
        webservice.toBannerList(bannerDto.type).getOrThrow().map {
            Banner(
                id = it.id.orEmpty(),
                url = it.url.orEmpty(),
                towardType = it.towordType.orEmpty(),
                towardUrl = it.towordUrl.orEmpty()
            )
        }

    override suspend fun find(sectionDto: SectionDto): List<Cell> =
        find(listOf(sectionDto)).firstOrNull()?.list.orEmpty()

    override suspend fun find(sectionDto: Array<SectionDto>): List<Section> = find(sectionDto.toList())

    /**
     * One request for all sections; each section keeps its set id, and its name is the cache's.
     */
    override suspend fun find(sectionDtoList: List<SectionDto>): List<Section> {
        // One map per section, in the order given; the replies are matched back by that order.
        val bean = webservice.fetchRCacheAllCodeSetInfo(
            sectionDtoList.map { mapOf("setId" to it.setId, "type" to it.type, "time" to it.time) }
        )
        if (bean.code != 200) throw Exception(bean.message)
        val caches = bean.data.orEmpty()
        return sectionDtoList.mapIndexed { index, dto ->
            val cache: RCache? = caches.getOrNull(index)
            Section(
                id = dto.setId.toString(),
                name = cache?.name.orEmpty(),
                list = cache?.listCrowCodeInfo.orEmpty().map { Cell(it.infoCode.orEmpty(), it.infoName.orEmpty()) }
            )
        }
    }
}
