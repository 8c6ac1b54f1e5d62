/*
 * Sends an insert-list request for a type and house id and reports the result through one shared
 * callback. Observers attach with the owner/observer overload; the string overload builds the
 * request map and enqueues it.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.house_resource_insertList;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;

public class HouseResourceInsertList {

    private Retrofit2Callback<Object> xCallback = new Retrofit2Callback<>();

    public void insertList(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        xCallback.observe(owner, observer);
    }

    public void insertList(String type, String houseId) {
        xCallback.setLoadingStatus(null);
        // HashMap keeps no insertion order, so the order of these two puts has no effect on the
        // request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("houseId", houseId);
        HttpClient.create(house_resource_insertList.class).insertList(map)
                .enqueue(xCallback);
    }
}
