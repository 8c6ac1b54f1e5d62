/*
 * Sends an id and a new state as a map to the update service and reports the outcome to observers
 * on one shared Retrofit2Callback.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.social_socialContent_update;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

public class SocialSocialContentUpdate {

    private Retrofit2Callback<Object> update = new Retrofit2Callback<Object>();

    public void update(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        update.observe(owner, observer);
    }

    public void update(String id, String state) {
        update.setLoadingStatus(null);
        // The map's only keys are id and state; a new map is built on each call, so nothing
        // carries over between updates.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("state", state);
        HttpClient.create(social_socialContent_update.class).update(map).enqueue(update);
    }
}
