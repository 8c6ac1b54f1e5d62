/*
 * Requests a page of official messages as OfficialBean and exposes the response to lifecycle-bound
 * observers. getOfficialList(Integer, Integer) builds the paging map and enqueues the shared
 * Retrofit2Callback. getOfficialList(LifecycleOwner, Observer) subscribes to that same callback,
 * which ties requests and observers to one instance.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessMessagePush_getOfficialList;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.OfficialBean;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

public class BusinessBusinessMessagePushGetOfficialList {
    private Retrofit2Callback<OfficialBean> getOfficialList;

    {
        getOfficialList = new Retrofit2Callback<>();
    }

    public void getOfficialList(Integer pageNo, Integer pageSize) {
        getOfficialList.setLoadingStatus(null);

        // pageNo and pageSize are passed through unchanged, including null values.
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        HttpClient.create(business_businessMessagePush_getOfficialList.class)
                .getOfficialList(map)
                .enqueue(getOfficialList);
    }

    public void getOfficialList(LifecycleOwner owner, Observer<Resource<Result<OfficialBean>>> observer) {
        getOfficialList.observe(owner, observer);
    }
}
