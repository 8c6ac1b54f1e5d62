/*
 * Deletes a relation record by id and reports the untyped Object result to observers registered on
 * the Retrofit2Callback used for the request.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.social_socialRelationIp_deleteById;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

public class SocialSocialRelationIpDeleteById {

    private Retrofit2Callback<Object> deleteById = new Retrofit2Callback<>();

    public void deleteById(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        deleteById.observe(owner, observer);
    }

    public void deleteById(String id) {
        // The loading status is set first, so it comes before the asynchronous response on the
        // same callback.
        deleteById.setLoadingStatus(null);
        HttpClient.create(social_socialRelationIp_deleteById.class).deleteById(id).enqueue(deleteById);
    }

}
