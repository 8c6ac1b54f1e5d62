/*
 * Requests the banner list for one type and hands the list to observers. validList(owner,
 * observer) subscribes to the shared callback. validList(type) marks it loading, wraps the type in
 * a one-entry map and queues the call asynchronously.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_operationAdvert_validList;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.BannerBean;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessOperationAdvertValidList {
    private Retrofit2Callback<List<BannerBean>> validList = new Retrofit2Callback<>();

    public void validList(LifecycleOwner owner, Observer<Resource<Result<List<BannerBean>>>> observer) {
        validList.observe(owner, observer);
    }

    public void validList(String type) {
        // This is set before enqueue, so the status change comes ahead of any response from the
        // asynchronous call.
        validList.setLoadingStatus(null);
        Map<String, String> param = new HashMap<>();
        param.put("type", type);

        HttpClient.create(business_operationAdvert_validList.class)
                .validList(param)
                .enqueue(validList);
    }
}
