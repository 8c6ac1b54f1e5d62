/*
 * Loads a page of OfficialBean messages for the business list and lets observers receive each
 * response. The field keeps its own name, pushSysDTList, and it is the only callback here.
 * getBusinessList(Integer, Integer) enqueues into it and getBusinessList(LifecycleOwner, Observer)
 * observes it, so both must be called on the same instance.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessMessagePush_getBusinessList;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.OfficialBean;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

public class BusinessBusinessMessagePushGetBusinessList {
    private Retrofit2Callback<OfficialBean> pushSysDTList;

    {
        pushSysDTList = new Retrofit2Callback<>();
    }

    public void getBusinessList(Integer pageNo, Integer pageSize) {
        pushSysDTList.setLoadingStatus(null);

        // Only pageNo and pageSize are sent, and nothing here bounds their range.
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        HttpClient.create(business_businessMessagePush_getBusinessList.class)
                .getBusinessList(map)
                .enqueue(pushSysDTList);
    }

    public void getBusinessList(LifecycleOwner owner, Observer<Resource<Result<OfficialBean>>> observer) {
        pushSysDTList.observe(owner, observer);
    }
}
