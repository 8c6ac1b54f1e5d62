/*
 * Hands the house paging flow to the UI.
 */
package com.calteza.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.calteza.model.House

import kotlinx.coroutines.flow.Flow

class VMHouse : ViewModel() {

    private val repository by lazy { HouseRepository() }

    /**
     * 将Pager 产生的 flow 缓存，用于配置变化 Activity 重建之后重新获取
     */
    fun getData(): Flow<PagingData<House>> {
        // Each call builds a new Pager and cache; loaded pages are reused only through the same
        // returned flow.
        return repository.getHouseData().cachedIn(viewModelScope)
    }
}
