/*
 * Runs a one-shot walking route search with the Baidu map SDK and passes the route lines to a
 * callback. Each call creates a fresh RoutePlanSearch and attaches a listener that handles only
 * the walking result. It then issues the walking request. The searcher is destroyed inside the
 * walking callback after any non-null result, so it lives only as long as one request.
 */
package com.obvitra.house.ui.house.map.poi

import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRouteLine
import com.baidu.mapapi.search.route.WalkingRoutePlanOption
import com.baidu.mapapi.search.route.WalkingRouteResult

object RoutePlanSearchHelper {

    fun walkingSearch(option: WalkingRoutePlanOption, block: (List<WalkingRouteLine>) -> Unit) {
        val poiSearch = RoutePlanSearch.newInstance()
        poiSearch.setOnGetRoutePlanResultListener(object : OnGetRoutePlanResultListener {

            override fun onGetWalkingRouteResult(walkingRouteResult: WalkingRouteResult?) {
                if (walkingRouteResult == null) return
                // Lines are passed on only when there is no error code and status is 0; any other
                // outcome skips the callback entirely, leaving the caller with no notice of
                // failure.
                if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR && walkingRouteResult.status == 0) {
                    val routeLines = walkingRouteResult.routeLines
                    block(routeLines)
                }
                // Destroy runs after block on both the success and failure paths, so the instance
                // is never reused for a second request.
                poiSearch.destroy()
            }

            // These stay empty because only a walking search is started on this instance, so no
            // other route result is expected.
            override fun onGetIndoorRouteResult(indoorRouteResult: IndoorRouteResult?) {
            }

            override fun onGetMassTransitRouteResult(massTransitRouteResult: MassTransitRouteResult?) {
            }

            override fun onGetTransitRouteResult(transitRouteResult: TransitRouteResult?) {
            }

            override fun onGetDrivingRouteResult(drivingRouteResult: DrivingRouteResult?) {

            }

            override fun onGetBikingRouteResult(bikingRouteResult: BikingRouteResult?) {
            }
        })
        // The request is sent only after the listener is registered, and the result comes back
        // through onGetWalkingRouteResult.
        poiSearch.walkingSearch(option)
    }
}
