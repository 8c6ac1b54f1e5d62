/*
 * Fetches one news item by id as a NewsDetailBean through a single shared callback. Observers
 * attach with the owner/observer overload; the id overload sets the loading state and enqueues the
 * request.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.operationNews_getById;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.NewsDetailBean;
import com.calteza.model.bean.response.Result;

public class OperationNewsGetById {

    private Retrofit2Callback<NewsDetailBean> getById = new Retrofit2Callback<>();

    public void getById(LifecycleOwner owner, Observer<Resource<Result<NewsDetailBean>>> observer) {
        getById.observe(owner, observer);
    }

    /**
     * Each call reuses the same callback, so all registered observers receive every result.
     */
    public void getById(String id) {
        getById.setLoadingStatus(null);

        HttpClient.create(operationNews_getById.class).getById(id)
                .enqueue(getById);
    }
}
