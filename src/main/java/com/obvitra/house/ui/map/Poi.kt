/*
 * Runs single Baidu searches with fixed parameters, one for a bus line and one for subway-line
 * POIs in a city. Each call creates its own search instance, registers a listener, then sends the
 * query. The listener destroys the instance when the result arrives.
 */
package com.obvitra.house.ui.map

import com.baidu.mapapi.search.busline.BusLineSearch
import com.baidu.mapapi.search.busline.BusLineSearchOption
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch

object Poi {
//        公交
    fun searchBusLine(){
        // A search instance per call; it is destroyed once its result has arrived.
        val busLineSearch = BusLineSearch.newInstance()
        // The bus-line result is ignored; the callback only destroys the instance.
        busLineSearch.setOnGetBusLineSearchResultListener {
            busLineSearch.destroy()
        }
        busLineSearch.searchBusLine(BusLineSearchOption().city("北京").uid("963"))
    }
//        地铁
    fun searchInCity(){
        val poiSearch = PoiSearch.newInstance()

        poiSearch.setOnGetPoiSearchResultListener(object :OnGetPoiSearchResultListener{
            override fun onGetPoiResult(poiResult: PoiResult?) {
                // The instance is destroyed on the first POI result, whether it succeeded or
                // failed, so each instance serves exactly one search.
                poiSearch.destroy()
                // A failed search (nothing found) has no POI list.
                if (poiResult?.allPoi == null)return
                for (i in poiResult.allPoi){
                    println("poi==$i")
                }
            }

            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult?) {

            }

            override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult?) {

            }

            override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult?) {

            }

        })
        // The query goes out after the listener is registered, so a callback is in place before
        // any result can come back.
        poiSearch.searchInCity(PoiCitySearchOption().city("北京").keyword("2号线").scope(2).tag("地铁线路"))
    }



    fun aa(){
    }
}
