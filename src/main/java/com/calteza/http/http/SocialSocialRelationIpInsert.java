/*
 * Creates a relation between a master IP and a slave IP by sending both as a map, with the result
 * going to observers of one shared Retrofit2Callback.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.social_socialRelationIp_insert;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

public class SocialSocialRelationIpInsert {

    private Retrofit2Callback<Object> insert = new Retrofit2Callback<>();

    public void insert(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        insert.observe(owner, observer);
    }

    public void insert(String masterIp, String slaveIp) {
        insert.setLoadingStatus(null);
        // The map keys masterIp and slaveIp are the field names the insert service receives; the
        // values go in unchanged, and HashMap accepts nulls.
        Map<String, Object> map = new HashMap<>();
        map.put("masterIp", masterIp);
        map.put("slaveIp", slaveIp);
        HttpClient.create(social_socialRelationIp_insert.class).insert(map).enqueue(insert);
    }

}
