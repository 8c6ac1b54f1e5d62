/*
 * Plans a driving route for each item of a list in turn and hands the filled list to observers.
 * run() starts a search for the item at position. The listener's driving callback stores the first
 * returned route line as that item's DrivingModel, advances position and calls run() again, so
 * items are searched one after another. Once position passes the end, run() marks item 0 selected
 * and notifies observers with the whole list. The two share position and search, and run() must be
 * called once to start the chain.
 */
package com.calteza.map.route;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.calteza.map.route.driving.DrivingModel;

import java.util.List;
import java.util.Observable;

/**
 * 驾车路径规划
 */
public class DataGenerator extends Observable implements Runnable {

    /**
     * Only the driving callback does any work, since run() only ever issues driving searches.
     */
    final OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        }

        /**
         * 驾车路线规划结果
         *
         * @param result 路线规划结果
         */
        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // A failed search advances position and calls run(), so the item keeps no driving
            // model and the next item is searched.
            if (SearchResult.ERRORNO.NO_ERROR != result.error || result.status != 0) {
                position++;
                run();
                return;
            }

            // An empty list passes this check; the loop below then stores nothing, and the item
            // keeps no driving model.
            final List<DrivingRouteLine> routeLines = result.getRouteLines();
            if (null == routeLines) {
                position++;
                run();
                return;
            }

            // Both branches advance position and call run(), so a callback that arrives after the
            // last item still leads to the finishing branch.
            if (position < dataSet.size()) {
                for (DrivingRouteLine line : routeLines) {
                    final DrivingModel dmNew = new DrivingModel();
                    dmNew.routeLine = line;
                    final int index = routeLines.indexOf(line);
                    if (0 == index) {
                        dmNew.routeLine = line;
                        dataSet.get(position).driving = dmNew;
                        dataSet.get(position).driving.routeLine = line;
                        break;
                    }
                }
                position++;
            } else {
                position++;
            }
            run();
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }
    };

    private transient int position;

    private List<RouteLineModel> dataSet;

    private RoutePlanSearch search;

    public DataGenerator(List<RouteLineModel> dataSet) {
        this.dataSet = dataSet;
        this.position = 0;
    }

    @Override
    public void run() {
        // The previous item's search is released first, before the finishing branch too.
        if (null != search) {
            search.destroy();
            search = null;
        }
        // With an empty list nothing is searched, and observers get the empty list at once with no
        // item selected.
        if (position >= dataSet.size()) {
            if (dataSet.size() > 0)
                dataSet.get(0).selected = true;
            setChanged();
            notifyObservers(dataSet);
            return;
        }

        // A fresh search object per item; it is destroyed when run() is next entered, after its
        // callback has arrived.
        final RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(listener);
        // Start and end come from the current item's coordinates. The city is fixed, no pass-by
        // nodes are given, and the time-first policy with route-path traffic data is requested.
        final DrivingRoutePlanOption option = new DrivingRoutePlanOption().currentCity("北京")
                .from(PlanNode.withLocation(dataSet.get(position).latLngStart))
                .passBy(null)
                .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST)
                .to(PlanNode.withLocation(dataSet.get(position).latLngEnd))
                .trafficPolicy(DrivingRoutePlanOption.DrivingTrafficPolicy.ROUTE_PATH);
        mSearch.drivingSearch(option);
        search = mSearch;
        System.out.println("position_run=" + position);
    }


}
