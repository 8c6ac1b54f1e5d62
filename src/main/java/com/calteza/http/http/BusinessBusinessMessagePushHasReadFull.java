/*
 * Sends a read mark for one id through the hasReadFull endpoint and exposes the untyped result to
 * observers. The request overload and the observe overload share one Retrofit2Callback, so both
 * must be used on the same instance.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessMessagePush_hasReadFull;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

public class BusinessBusinessMessagePushHasReadFull {
    private Retrofit2Callback<Object> hasReadFull;

    {
        hasReadFull = new Retrofit2Callback<>();
    }

    public void hasReadFull(String id) {
        hasReadFull.setLoadingStatus(null);

        // As in hasRead, the id is passed as a direct argument rather than in a map.
        HttpClient.create(business_businessMessagePush_hasReadFull.class)
                .hasReadFull(id)
                .enqueue(hasReadFull);
    }

    public void hasReadFull(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        hasReadFull.observe(owner, observer);
    }
}
