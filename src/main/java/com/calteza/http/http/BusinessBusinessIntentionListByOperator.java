/*
 * Fetches one page of MyServiceBean results by page number and size and exposes them to
 * lifecycle-bound observers. The two listByOperator overloads share one Retrofit2Callback: one
 * enqueues a request into it, and the other observes it. Each new page request therefore replaces
 * the result that the same observers receive.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessIntention_listByOperator;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.MyServiceBean;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

public class BusinessBusinessIntentionListByOperator {
    private Retrofit2Callback<MyServiceBean> listByOperator;

    {
        listByOperator = new Retrofit2Callback<>();
    }

    public void listByOperator(Integer pageNo, Integer pageSize) {
        listByOperator.setLoadingStatus(null);

        // Paging values are boxed Integers, so a null page number or size is put in the map as
        // null.
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        HttpClient.create(business_businessIntention_listByOperator.class)
                .listByOperator(map)
                .enqueue(listByOperator);
    }

    public void listByOperator(LifecycleOwner owner, Observer<Resource<Result<MyServiceBean>>> observer) {
        listByOperator.observe(owner, observer);
    }
}
