/*
 * Marks a single message as read by id and exposes the untyped result to observers. The shared
 * Retrofit2Callback is enqueued by hasRead(String) and observed by hasRead(LifecycleOwner,
 * Observer).
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessMessagePush_hasRead;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

public class BusinessBusinessMessagePushHasRead {
    private Retrofit2Callback<Object> hasRead;

    {
        hasRead = new Retrofit2Callback<>();
    }

    public void hasRead(String id) {
        hasRead.setLoadingStatus(null);

        // The id goes straight to the service method rather than into a map.
        HttpClient.create(business_businessMessagePush_hasRead.class)
                .hasRead(id)
                .enqueue(hasRead);
    }

    public void hasRead(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        hasRead.observe(owner, observer);
    }
}
