/*
 * Submits a feedback text as a one-entry map and reports loading, success or error to observers
 * through a shared Retrofit2Callback.
 */
package com.calteza.http.http;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessFeedback_insert;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

public class BusinessBusinessFeedbackInsert {

    private Retrofit2Callback<Object> insert = new Retrofit2Callback<>();

    public void insert(@NonNull LifecycleOwner owner, @NonNull Observer<Resource<Result<Object>>> observer) {
        insert.observe(owner, observer);
    }

    public void insert(@NonNull String content) {
        // Loading is posted before the call is queued, so observers never see a result ahead of
        // its loading state.
        insert.setLoadingStatus(null);
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        // A new service proxy is built on every call.
        HttpClient.create(business_businessFeedback_insert.class).insert(params).enqueue(insert);
    }
}
