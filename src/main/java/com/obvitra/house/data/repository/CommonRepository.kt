/*
 * Declares suspend lookups chosen by argument type: a banner DTO yields banners, one section DTO
 * yields cells.
 */
package com.obvitra.house.data.repository

import com.obvitra.house.data.dto.BannerDto
import com.obvitra.house.data.dto.SectionDto
import com.obvitra.house.data.model.Banner
import com.obvitra.house.data.model.Cell
import com.obvitra.house.data.model.Section

interface CommonRepository {
    suspend fun find(bannerDto: BannerDto): List<Banner>
    suspend fun find(sectionDto: SectionDto): List<Cell>
    /**
     * Array and list forms both yield sections.
     */
    suspend fun find(sectionDto: Array<SectionDto>): List<Section>
    suspend fun find(sectionDtoList: List<SectionDto>): List<Section>
}
