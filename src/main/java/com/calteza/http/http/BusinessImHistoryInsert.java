/*
 * Sends a request keyed by a target user and reports its untyped result to observers.
 * insert(owner, observer) and insert(toUser) both work on the same callback field. Observers
 * registered through the first therefore receive the outcome of later calls to the second.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_imHistory_insert;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

public class BusinessImHistoryInsert {
    private Retrofit2Callback<Object> insert = new Retrofit2Callback<>();

    public void insert(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        insert.observe(owner, observer);
    }

    public void insert(String toUser) {
        insert.setLoadingStatus(null);
        Map<String, String> param = new HashMap<>();
        // The value goes in under the single key toUser; a null toUser is still put, since HashMap
        // accepts null values.
        param.put("toUser", toUser);

        HttpClient.create(business_imHistory_insert.class)
                .insert(param)
                .enqueue(insert);
    }
}
