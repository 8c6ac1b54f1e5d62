/*
 * Runs blacklist API calls in viewModelScope and posts each result to its own LiveData for
 * observers to watch; none of the calls returns anything directly.
 */
package com.calteza.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calteza.http.ApiBlacklist
import com.calteza.model.Bean
import com.calteza.model.Blacklist
import com.calteza.model.Paging

import kotlinx.coroutines.launch

class VMBlacklist : ViewModel() {

    /**
     * It is created on first use and shared by all four calls.
     */
    private val api by lazy { ApiBlacklist() }

    fun blackList(pageNo: Int, pageSize: Int) {
        viewModelScope.launch {
            // postValue works off the main thread; if several results are posted before the main
            // thread runs, observers see only the latest.
            blackListData.postValue(api.blackList(pageNo, pageSize))
        }
    }

    fun removeBlackList(userId: String) {
        viewModelScope.launch {
            removeBlackListData.postValue(api.removeBlackList(userId))
        }
    }

    fun addBlackList(userId: String) {
        viewModelScope.launch {
            addBlackListData.postValue(api.addBlackList(userId))
        }
    }

    fun userRelation(userId: String) {
        viewModelScope.launch {
            userRelationData.postValue(api.userRelation(userId))
        }
    }

    val blackListData by lazy { MutableLiveData<Bean<Paging<Blacklist>>>() }

    val removeBlackListData by lazy { MutableLiveData<Any>() }

    val addBlackListData by lazy { MutableLiveData<Any>() }

    val userRelationData by lazy { MutableLiveData<Bean<Blacklist>>() }
}
