/*
 * Submits a reservation for a user name, a reservation date and a house id, and makes the String
 * result available to lifecycle-bound observers. The Retrofit2Callback field is both the callback
 * enqueued by insert(String, String, String) and the source that insert(LifecycleOwner, Observer)
 * attaches observers to. As a result, each insert made through this object reports to observers
 * registered on it.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessHouseReserve_insert;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

public class BusinessBusinessHouseReserveInsert {
    private Retrofit2Callback<String> insert;

    {
        insert = new Retrofit2Callback<>();
    }

    /**
    *@param userName descp 用户名称 <br/>
    *@param reserveDate descp 预约日期 <br/>
    *@param houseId descp 房子id 
    */
    public void insert(String userName, String reserveDate, String houseId) {
        insert.setLoadingStatus(null);

        // reserveDate is sent as the caller's string, with no format check here.
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("userName", userName);
        map.put("reserveDate", reserveDate);
        map.put("houseId", houseId);

        HttpClient.create(business_businessHouseReserve_insert.class)
                .insert(map)
                .enqueue(insert);
    }

    public void insert(LifecycleOwner owner, Observer<Resource<Result<String>>> observer) {
        insert.observe(owner, observer);
    }
}
