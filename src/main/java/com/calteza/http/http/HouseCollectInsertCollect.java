/*
 * Sends an insertCollect request for a house id and reports the untyped result to observers.
 * insertCollect(owner, observer) subscribes to the shared callback. insertCollect(houseId) marks
 * it loading and queues the request, so its outcome reaches those subscribers.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.house_collect_insertCollect;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

public class HouseCollectInsertCollect {
    private Retrofit2Callback<Object> insertCollect = new Retrofit2Callback<>();

    public void insertCollect(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        insertCollect.observe(owner, observer);
    }

    public void insertCollect(String houseId) {
        insertCollect.setLoadingStatus(null);
        // The house id goes to the service method as a plain argument.
        HttpClient.create(house_collect_insertCollect.class)
                .insertCollect(houseId)
                .enqueue(insertCollect);
    }
}
