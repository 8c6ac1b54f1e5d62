/*
 * Requests a page of news for the given types and returns it as one NewsBean through a shared
 * callback. Observers register with the owner/observer overload; the three-argument overload
 * passes types, page and size straight to the service method and enqueues the call.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.operationNews_ListByTypes;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.NewsBean;
import com.calteza.model.bean.response.Result;

public class OperationNewsFeignListByTypes {

    private Retrofit2Callback<NewsBean> listByTypes = new Retrofit2Callback<>();

    public void listByTypes(LifecycleOwner owner, Observer<Resource<Result<NewsBean>>> observer) {
        listByTypes.observe(owner, observer);
    }

    /**
     * The page and size are boxed Integers and are passed on without any check or default.
     */
    public void listByTypes(String types, Integer page, Integer size) {
        listByTypes.setLoadingStatus(null);
        HttpClient.create(operationNews_ListByTypes.class).listByTypes(types, page, size)
                .enqueue(listByTypes);
    }
}
