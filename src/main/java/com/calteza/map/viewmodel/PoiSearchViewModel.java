/*
 * Runs nearby POI searches for five categories, each through its own CachingPoiSearchEngine with
 * its own LiveData. The first search in a category sends one page request; the result callback
 * adds the POIs to the list, marks the engine as searched and posts the list. Later calls re-send
 * the cached value and make no new query, whatever keyword or location is passed. `destroy`
 * releases each engine's PoiSearch. PoiSearchEngine is a paging variant that fetches every page
 * before it posts.
 */
package com.calteza.map.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchViewModel extends ViewModel {
	public void observeTraffic(LifecycleOwner owner, Observer<List<PoiInfo>> observer) {
		traffic.observe(owner, observer);
	}
	
	public void observeEducation(LifecycleOwner owner, Observer<List<PoiInfo>> observer) {
		education.observe(owner, observer);
	}
	public void observeMedicalCare(LifecycleOwner owner, Observer<List<PoiInfo>> observer) {
		medicalCare.observe(owner, observer);
	}
	public void observeLife(LifecycleOwner owner, Observer<List<PoiInfo>> observer) {
		life.observe(owner, observer);
	}
	public void observeEntertainment(LifecycleOwner owner, Observer<List<PoiInfo>> observer) {
		entertainment.observe(owner, observer);
	}
	
	/**
	 * Creates the PoiSearch and the option on first use and reuses them; `searched` controls
	 * whether a new request is sent.
	 */
	static class CachingPoiSearchEngine implements OnGetPoiSearchResultListener {
		PoiSearch poiSearch;
		PoiNearbySearchOption option;
		List<PoiInfo> poiInfoList = new ArrayList<>();
		MutableLiveData<List<PoiInfo>> liveData = new MutableLiveData<>();
		boolean searched;
		
		void searchNearby(String keyword, LatLng location) {
			// Once a result has arrived, setting the current value again notifies observers with
			// the same list; `setValue` must run on the main thread, and the new keyword and
			// location are ignored.
			if(searched) liveData.setValue(liveData.getValue());
			else {
				if(null == poiSearch) {
					poiSearch = PoiSearch.newInstance();
					poiSearch.setOnGetPoiSearchResultListener(this);
				}
				if(null == option) {
					// Asks for the first page only, with up to 20 results inside a 1000 m radius
					// limit.
					option = new PoiNearbySearchOption().
						pageCapacity(20).
						pageNum(0).
						radiusLimit(true).
						radius(1000).
						scope(2);
				}
				// The keyword and location of the reused option are replaced on every call made
				// before a result has arrived.
				option.keyword(keyword).
					location(location);
				poiSearch.searchNearby(option);
			}
		}
		
		void observe(LifecycleOwner owner, Observer<List<PoiInfo>> observer) {
			liveData.observe(owner, observer);
		}
		
		@Override
		public void onGetPoiResult(PoiResult result) {
			// Only successful results with status 0 are stored; a failure posts nothing and leaves
			// `searched` false, so the next call queries again.
			if(SearchResult.ERRORNO.NO_ERROR == result.error && 0 == result.status) {
				List<PoiInfo> poiInfos = result.getAllPoi();
				poiInfoList.addAll(poiInfos);
				searched = true;
				// The same list instance is posted each time, so observers hold the list that
				// later results add to.
				liveData.postValue(poiInfoList);
			}
		}
		
		@Override
		public void onGetPoiDetailResult(PoiDetailResult result) {}
		@Override
		public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {}
		@Override
		public void onGetPoiIndoorResult(PoiIndoorResult result) {}
		
		/**
		 * The PoiSearch exists only if a search was started.
		 */
		public void destroy() {
			if(null != poiSearch) poiSearch.destroy();
		}
	}
	
	private CachingPoiSearchEngine
		traffic = new CachingPoiSearchEngine(),
		education = new CachingPoiSearchEngine(),
		medicalCare = new CachingPoiSearchEngine(),
		life = new CachingPoiSearchEngine(),
		entertainment = new CachingPoiSearchEngine();
	
	public void traffic(String keyword, LatLng latestLatLng) {
		traffic.searchNearby(keyword, latestLatLng);
	}
	public void education(String keyword, LatLng latestLatLng) {
		education.searchNearby(keyword, latestLatLng);
	}
	public void medicalCare(String keyword, LatLng latestLatLng) {
		medicalCare.searchNearby(keyword, latestLatLng);
	}
	public void life(String keyword, LatLng latestLatLng) {
		life.searchNearby(keyword, latestLatLng);
	}
	public void entertainment(String keyword, LatLng latestLatLng) {
		entertainment.searchNearby(keyword, latestLatLng);
	}
	
	/**
	 * Fetches every page, 10 results at a time, inside 1000 m: each successful page is added to a
	 * local list and the next page is requested from the callback. Once `currentPage + 1` reaches
	 * the total, the full list is posted once and the PoiSearch is destroyed. Example: with 3
	 * pages, requests go out for pages 0, 1 and 2, and the list is posted after page 2. A call is
	 * ignored once a value exists.
	 */
	private static class PoiSearchEngine {
		MutableLiveData<List<PoiInfo>> liveData = new MutableLiveData<>();
		
		void observe(LifecycleOwner owner, Observer<List<PoiInfo>> observer) {
			liveData.observe(owner, observer);
		}
		
		void searchNearby(String keyword, LatLng location) {
			if(null == liveData.getValue()) {
				List<PoiInfo> poiInfoList = new ArrayList<>();
				PoiSearch poiSearch = PoiSearch.newInstance();
				poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
					@Override
					public void onGetPoiResult(PoiResult result) {
						if(SearchResult.ERRORNO.NO_ERROR == result.error && 0 == result.status) {
							List<PoiInfo> poiInfos = result.getAllPoi();
							poiInfoList.addAll(poiInfos);
							if(result.getCurrentPageNum() + 1 < result.getTotalPageNum()) poiSearch.searchNearby(new PoiNearbySearchOption().
								keyword(keyword).
								location(location).
								pageCapacity(10).
								pageNum(result.getCurrentPageNum() + 1).
								radiusLimit(true).
								radius(1000).
								scope(2));
							else {
								liveData.postValue(poiInfoList);
								poiSearch.destroy();
							}
						}
					}
					@Override
					public void onGetPoiDetailResult(PoiDetailResult result) {}
					@Override
					public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {}
					@Override
					public void onGetPoiIndoorResult(PoiIndoorResult result) {}
				});
				poiSearch.searchNearby(new PoiNearbySearchOption().
					keyword(keyword).
					location(location).
					pageCapacity(10).
					pageNum(0).
					radiusLimit(true).
					radius(1000).
					scope(2));
			}
		}
	}
	
	/**
	 * Releases the search object of each of the five category engines.
	 */
	public void destroy() {
		traffic.destroy();
		education.destroy();
		medicalCare.destroy();
		life.destroy();
		entertainment.destroy();
	}
}
