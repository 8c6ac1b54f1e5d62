/*
 * Runs driving and transit route searches between two coordinates and publishes the results as
 * lists of DrivingModel or TransitModel through LiveData, for observers such as TransitFragment.
 * Each call creates a new RoutePlanSearch whose listener handles only the matching callback. That
 * callback destroys the search object and, on success with at least one route line, posts one
 * model per line. A failed or empty result posts nothing, so observers keep their previous list.
 */
package com.calteza.map.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.baidu.mapapi.model.LatLng;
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
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.calteza.map.route.RouteLineModel;
import com.calteza.map.route.driving.DrivingModel;
import com.calteza.map.route.transit.TransitModel;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearchViewModel extends ViewModel {
	/**
	 * The fields are public and final, so callers can observe or post to them directly as well as
	 * through the observe methods.
	 */
	public final MutableLiveData<List<RouteLineModel>> routeLines;
	public final MutableLiveData<List<DrivingModel>> drivings;
	public final MutableLiveData<List<TransitModel>> transits;
	
	public RoutePlanSearchViewModel() {
		super();
		routeLines = new MutableLiveData<>();
		drivings = new MutableLiveData<>();
		transits = new MutableLiveData<>();
	}
	
	public void observeRouteLineModels(LifecycleOwner owner, Observer<List<RouteLineModel>> observer) {
		routeLines.observe(owner, observer);
	}
	
	public void observeDrivingModelList(LifecycleOwner owner, Observer<List<DrivingModel>> observer) {
		drivings.observe(owner, observer);
	}
	
	public void observeTransitModelList(LifecycleOwner owner, Observer<List<TransitModel>> observer) {
		transits.observe(owner, observer);
	}
	
	/**
	 * @param startLatLng 起点位置
	 * @param endLatLng 终点位置
	 */
	public void drivingSearch(LatLng startLatLng, LatLng endLatLng) {
		// A new search object per call gives each call its own listener; it is destroyed when its
		// response arrives.
		RoutePlanSearch search = RoutePlanSearch.newInstance();
		search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
			@Override
			public void onGetWalkingRouteResult(WalkingRouteResult result) {
			
			}
			
			@Override
			public void onGetTransitRouteResult(TransitRouteResult result) {
			
			}
			
			@Override
			public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
			
			}
			
			@Override
			public void onGetDrivingRouteResult(DrivingRouteResult result) {
				// Destroying before the status check releases the search on failure as well; after
				// that the code reads only the result object.
				search.destroy();
				if(SearchResult.ERRORNO.NO_ERROR == result.error && 0 == result.status) {
					List<DrivingRouteLine> lines = result.getRouteLines();
					if(null != lines && !lines.isEmpty()) {
						List<DrivingModel> drivings = new ArrayList<>();
						for(DrivingRouteLine line : lines) {
							DrivingModel drivingModel = new DrivingModel();
							drivingModel.routeLine = line;
							drivings.add(drivingModel);
						}
						// `postValue` can be called from any thread; observers receive the list on
						// the main thread, and only the latest of several quick posts is
						// delivered.
						RoutePlanSearchViewModel.this.drivings.postValue(drivings);
					}
				}
			}
			
			@Override
			public void onGetIndoorRouteResult(IndoorRouteResult result) {
			
			}
			
			@Override
			public void onGetBikingRouteResult(BikingRouteResult result) {
			
			}
		});
		// The city is fixed, no pass-by points are set, and the policies ask for the time-first
		// route along the route path.
		search.drivingSearch(new DrivingRoutePlanOption().
			currentCity("北京").
			from(PlanNode.withLocation(startLatLng)).
			passBy(null).
			policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST).
			to(PlanNode.withLocation(endLatLng)).
			trafficPolicy(DrivingRoutePlanOption.DrivingTrafficPolicy.ROUTE_PATH));
	}
	
	/**
	 * @param startLatLng 起点位置
	 * @param endLatLng 终点位置
	 */
	public void transitSearch(LatLng startLatLng, LatLng endLatLng) {
		RoutePlanSearch search = RoutePlanSearch.newInstance();
		search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
			@Override
			public void onGetWalkingRouteResult(WalkingRouteResult result) {
			
			}
			
			@Override
			public void onGetTransitRouteResult(TransitRouteResult result) {
				// Destroyed before the status check, as in the driving search.
				search.destroy();
				if(SearchResult.ERRORNO.NO_ERROR == result.error && 0 == result.status) {
					List<TransitRouteLine> lines = result.getRouteLines();
					if(null != lines && !lines.isEmpty()) {
						List<TransitModel> transits = new ArrayList<>();
						for(TransitRouteLine line : lines) {
							// Only `routeLine` is set; the summary fields and `selected` keep
							// their defaults, and VHTransit works out the figures from the route
							// line.
							TransitModel transit = new TransitModel();
							transit.routeLine = line;
							transits.add(transit);
						}
						RoutePlanSearchViewModel.this.transits.postValue(transits);
					}
				}
			}
			
			@Override
			public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
			
			}
			
			@Override
			public void onGetDrivingRouteResult(DrivingRouteResult result) {
			
			}
			
			@Override
			public void onGetIndoorRouteResult(IndoorRouteResult result) {
			
			}
			
			@Override
			public void onGetBikingRouteResult(BikingRouteResult result) {
			
			}
		});
		// The city is fixed, and the time-first transit policy is used between the two location
		// nodes.
		search.transitSearch(new TransitRoutePlanOption().
			city("北京").
			from(PlanNode.withLocation(startLatLng)).
			policy(TransitRoutePlanOption.TransitPolicy.EBUS_TIME_FIRST).
			to(PlanNode.withLocation(endLatLng)));
	}
}
