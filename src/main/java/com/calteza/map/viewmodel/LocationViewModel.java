/*
 * Relays location fixes to lifecycle-aware observers; `receiveLocation` uses `postValue`, so it
 * can be called from any thread, and observers receive the latest value on the main thread.
 */
package com.calteza.map.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.baidu.location.BDLocation;

public class LocationViewModel extends ViewModel {
	private final MutableLiveData<BDLocation> liveData = new MutableLiveData<>();
	
	public void observeLocation(LifecycleOwner owner, Observer<BDLocation> observer) {
		liveData.observe(owner, observer);
	}
	
	public void receiveLocation(BDLocation location) {
		liveData.postValue(location);
	}
}
