/*
 * Changes the master-slave relation of a record by id through the update service; although both
 * public methods are named insert, they register observers on the update callback and enqueue the
 * request on it.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.social_socialRelationIp_update;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

public class SocialSocialRelationIpUpdate {

    private Retrofit2Callback<Object> update = new Retrofit2Callback<>();

    public void insert(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        update.observe(owner, observer);
    }

    public void insert(String id, String masterSlaveRelation) {
        update.setLoadingStatus(null);
        // The body holds only id and masterSlaveRelation, both taken as given, so a null argument
        // is stored in the map unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("masterSlaveRelation", masterSlaveRelation);
        HttpClient.create(social_socialRelationIp_update.class).update(map).enqueue(update);
    }

}
