/*
 * Loads a list of HouseBean items for one user id and hands it to observers after
 * HouseTagHelper.resolve has run on the list. getUserHouse(String) enqueues the shared
 * Retrofit2Callback. getUserHouse(LifecycleOwner, Observer) observes that callback through a
 * wrapper that rewrites the beans in place first, so the caller sees the already-processed list.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HouseTagHelper;
import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_house_info_getUserHouse;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.model.bean.response.Result;

import java.util.List;

public class BusinessHouseInfoGetUserHouse {
    private Retrofit2Callback<List<HouseBean>> getUserHouse;

    {
        getUserHouse = new Retrofit2Callback<>();
    }

    /**
    *@param userId descp 用户id 
    */
    public void getUserHouse(String userId) {
        getUserHouse.setLoadingStatus(null);

        HttpClient.create(business_house_info_getUserHouse.class)
                .getUserHouse(userId)
                .enqueue(getUserHouse);
    }

    public void getUserHouse(LifecycleOwner owner, Observer<Resource<Result<List<HouseBean>>>> observer) {
        // Each call registers a new wrapper around the given observer on the same callback.
        getUserHouse.observe(owner, new Observer<Resource<Result<List<HouseBean>>>>() {
            @Override
            public void onChanged(Resource<Result<List<HouseBean>>> resource) {
                // A missing Result or a null house list skips resolve, and the resource is still
                // forwarded below.
                if (resource.data != null && resource.data.data != null)
                    HouseTagHelper.resolve(resource.data.data);

                // Runs after resolve, so the caller's observer receives the list with the helper's
                // changes already applied.
                observer.onChanged(resource);
            }
        });
    }
}
