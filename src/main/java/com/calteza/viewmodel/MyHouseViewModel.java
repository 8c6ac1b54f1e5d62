/*
 * Fetches a List<HouseBean> through one request object. getOwnerHouse() sends the request, and
 * observeGetOwnerHouse registers the caller's observer, wrapped in an XObserver, on the same
 * object.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.BusinessHouseInfoGetOwnerHouse;
import com.calteza.http.http.RCacheGetRCacheAllCodeSetInfo;
import com.calteza.model.bean.response.HouseBean;

import java.util.List;

public class MyHouseViewModel extends ViewModel {
    private BusinessHouseInfoGetOwnerHouse getOwnerHouse = new BusinessHouseInfoGetOwnerHouse();
    private RCacheGetRCacheAllCodeSetInfo getRCacheAllCodeSetInfo = new RCacheGetRCacheAllCodeSetInfo();

    public void observeGetOwnerHouse(LifecycleOwner lifecycleOwner, Observer<List<HouseBean>> observer) {
        // No UIObserver is attached here, unlike most observe methods in the other ViewModels.
        getOwnerHouse.getOwnerHouse(lifecycleOwner, new XObserver<>(observer));
    }


    public void getOwnerHouse() {
        getOwnerHouse.getOwnerHouse();
    }

}
