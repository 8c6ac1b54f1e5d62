/*
 * Declares video access: two paged video streams as Flow, one filtered by VideoParams, plus a
 * suspend category lookup.
 */
package com.obvitra.house.data.repository

import androidx.paging.PagingData

import com.obvitra.house.data.dto.VideoParams
import com.obvitra.house.data.model.Category
import com.obvitra.house.data.model.Video

import kotlinx.coroutines.flow.Flow

interface VideoRepository {

    fun findAll(): Flow<PagingData<Video>>

    fun findAll(videoParams: VideoParams): Flow<PagingData<Video>>

    suspend fun findCategory(): List<Category>
}
