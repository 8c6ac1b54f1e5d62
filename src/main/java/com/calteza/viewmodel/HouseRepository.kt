/*
 * Builds the paged House stream: a Pager with ten-item pages pulls from a new PDHouse source and
 * exposes its flow, with no mediator or starting key.
 */
package com.calteza.viewmodel

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.calteza.model.House

import kotlinx.coroutines.flow.Flow

class HouseRepository {

    /**
     * 产生一个流（[getHouseData]）的过程：
     * 流盒子 = Pager(配置, 初始key(非必须), 加载器, 加库类的接口数据源)
     * 流(Flow) = 流盒子中提供的流
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getHouseData(): Flow<PagingData<House>> {
        // An initialLoadSize equal to pageSize makes the first load also ask for ten items.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 10,
                enablePlaceholders = true,
                initialLoadSize = 10
            ),
            initialKey = null,
            remoteMediator = null,
            pagingSourceFactory = { PDHouse() }
        ).flow
    }

}
