/*
 * Runs walking route searches between two coordinates through the map SDK's RoutePlanSearch and
 * hands the resulting route lines to UI observers through LiveData. A caller registers with
 * observe, then calls walkingSearch. The shared listener receives the asynchronous result and
 * posts the route list only when the search succeeded and returned at least one route, so failures
 * and empty results produce no update.
 */
package com.calteza.map.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.List;

public class RouteSearchViewModel extends ViewModel {

    /**
     * One search instance is created with the ViewModel and reused by every walkingSearch call, so
     * every result arrives at the same listener.
     */
    private RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
    private MutableLiveData<List<WalkingRouteLine>> liveData = new MutableLiveData<>();

    public void observe(LifecycleOwner owner, Observer<List<WalkingRouteLine>> observer) {
        // Observers get updates only while the owner is at least started, are removed when it is
        // destroyed, and a newly active observer is handed the last posted route list.
        liveData.observe(owner, observer);
    }

    private OnGetRoutePlanResultListener onGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            // Posting needs both a NO_ERROR code and a status of 0; anything else is dropped, and
            // observers keep whatever list they last received.
            if (SearchResult.ERRORNO.NO_ERROR == result.error) {
                if (result.status == 0) {
                    List<WalkingRouteLine> routeLines = result.getRouteLines();
                    if (routeLines != null && !routeLines.isEmpty()) {
                        // postValue may run off the main thread; observers get the list on the
                        // main thread, and only the last of several quick posts is delivered.
                        liveData.postValue(routeLines);
                    }
                }
            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };

    public void walkingSearch(LatLng fromLatLng, LatLng toLatLng) {
        // The listener is attached before the search is issued so the asynchronous result has
        // somewhere to go; later calls set the same object again.
        routePlanSearch.setOnGetRoutePlanResultListener(onGetRoutePlanResultListener);
        WalkingRoutePlanOption option = new WalkingRoutePlanOption()
                .from(PlanNode.withLocation(fromLatLng))
                .to(PlanNode.withLocation(toLatLng));
        routePlanSearch.walkingSearch(option);
    }
}
