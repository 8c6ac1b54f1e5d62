/*
 * Searches a paged NewsBean list by title and delivers the page to observers. Unlike the map-based
 * requests beside it, this one passes title, pageNo and pageSize straight to the service method as
 * separate arguments. Results go to whoever subscribed through searchList(owner, observer).
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_operationKnowBase_searchList;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.NewsBean;
import com.calteza.model.bean.response.Result;

public class BusinessOperationKnowBaseSearchList {
    private Retrofit2Callback<NewsBean> searchList = new Retrofit2Callback<>();

    public void searchList(LifecycleOwner owner, Observer<Resource<Result<NewsBean>>> observer) {
        searchList.observe(owner, observer);
    }

    public void searchList(String title, Integer pageNo, Integer pageSize) {
        // Each call reuses the one callback field, so a new search reports to the same observers
        // as the previous one.
        searchList.setLoadingStatus(null);
        HttpClient.create(business_operationKnowBase_searchList.class)
                .searchList(title, pageNo, pageSize)
                .enqueue(searchList);
    }
}
