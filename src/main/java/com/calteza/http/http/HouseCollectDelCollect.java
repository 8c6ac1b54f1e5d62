/*
 * Sends a delCollect request for a house id and reports the untyped result to observers.
 * delCollect(owner, observer) subscribes to the shared callback. delCollect(houseId) marks it
 * loading and queues the request into it.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.house_collect_delCollect;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

public class HouseCollectDelCollect {
    private Retrofit2Callback<Object> delCollect = new Retrofit2Callback<>();

    public void delCollect(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        delCollect.observe(owner, observer);
    }

    public void delCollect(String houseId) {
        delCollect.setLoadingStatus(null);
        // The house id is passed straight to the service method without being wrapped in a map.
        HttpClient.create(house_collect_delCollect.class)
                .delCollect(houseId)
                .enqueue(delCollect);
    }
}
