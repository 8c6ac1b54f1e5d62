/*
 * Sends a HouseExtBody to the server and reports the untyped result to observers. insert(owner,
 * observer) subscribes to the shared callback. insert(body) marks it loading and queues the
 * request with the body passed as is.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.house_ext_info;
import com.calteza.model.Resource;
import com.calteza.model.bean.request.HouseExtBody;
import com.calteza.model.bean.response.Result;

public class HouseExtInfo {
    private Retrofit2Callback<Object> insert = new Retrofit2Callback<>();

    public void insert(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        insert.observe(owner, observer);
    }

    public void insert(HouseExtBody body) {
        insert.setLoadingStatus(null);
        HttpClient.create(house_ext_info.class)
                .insert(body)
                .enqueue(insert);
    }
}
