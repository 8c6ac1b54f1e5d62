/*
 * Looks up the relation with a given user id and delivers the untyped Object result to
 * lifecycle-bound observers. userRelation(String) enqueues the instance's only Retrofit2Callback
 * and userRelation(LifecycleOwner, Observer) observes it, so both calls must target the same
 * object.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessUserBlacklist_userRelation;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

public class BusinessBusinessUserBlacklistUserRelation {
    private Retrofit2Callback<Object> userRelation;

    {
        userRelation = new Retrofit2Callback<>();
    }

    public void userRelation(String userId) {
        userRelation.setLoadingStatus(null);

        // The user id is passed as a direct argument, not as a map entry.
        HttpClient.create(business_businessUserBlacklist_userRelation.class)
                .userRelation(userId)
                .enqueue(userRelation);
    }

    public void userRelation(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        userRelation.observe(owner, observer);
    }
}
