/*
 * Requests read-type counts for a given user id and delivers the untyped Object result to
 * lifecycle-bound observers. pushUserListReadtypeNum(String) fills a one-entry map and enqueues
 * the shared Retrofit2Callback. The observe overload attaches observers to that same callback.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessMessagePush_pushUserListReadtypeNum;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

public class BusinessBusinessMessagePushPushUserListReadtypeNum {
    private Retrofit2Callback<Object> pushUserListReadtypeNum;

    {
        pushUserListReadtypeNum = new Retrofit2Callback<>();
    }

    public void pushUserListReadtypeNum(String userid) {
        pushUserListReadtypeNum.setLoadingStatus(null);

        // The map is typed Map<String, String> because its only value is the userid string; a null
        // userid is put in as a null value.
        Map<String,String> map = new HashMap<String, String>();
        map.put("userid", userid);

        HttpClient.create(business_businessMessagePush_pushUserListReadtypeNum.class)
                .pushUserListReadtypeNum(map)
                .enqueue(pushUserListReadtypeNum);
    }

    public void pushUserListReadtypeNum(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        pushUserListReadtypeNum.observe(owner, observer);
    }
}
