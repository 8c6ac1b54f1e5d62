/*
 * Runs a one-shot nearby point search with the Baidu map SDK and passes the found points to a
 * callback. Each call builds its own PoiSearch and registers a listener that acts only on the
 * general point result. It then starts the search. The listener destroys the searcher once a
 * non-null result arrives.
 */
package com.obvitra.house.ui.house.map.poi

import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch

object PoiSearchHelper {

    fun searchNearby(option: PoiNearbySearchOption, block: (List<PoiInfo>) -> Unit) {
        val poiSearch = PoiSearch.newInstance()
        poiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(poiResult: PoiResult?) {
                if (poiResult == null) return
                // The callback fires only when there is no error code and status is 0, so a failed
                // search never calls it and the caller gets no empty list.
                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR && poiResult.status == 0) {
                    val poiList = poiResult.allPoi
                    block(poiList)
                }
                // Destroy comes after block, so block runs while the searcher is still alive, and
                // it runs whether or not points were delivered.
                poiSearch.destroy()
            }

            override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult?) {

            }

            override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult?) {
            }

            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult?) {
            }
        })
        // The listener is already set here, so a result that arrives quickly is not missed.
        poiSearch.searchNearby(option)
    }
}
