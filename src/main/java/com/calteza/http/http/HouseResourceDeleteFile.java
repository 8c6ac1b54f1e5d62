/*
 * Sends a delete-file request for one id and delivers the outcome to lifecycle-bound observers.
 * Observers register through the two-argument deleteFile, and the one-argument deleteFile enqueues
 * the call on that same callback instance.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.house_resource_deleteFile;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

public class HouseResourceDeleteFile {

    private Retrofit2Callback<Object> xCallback = new Retrofit2Callback<>();

    public void deleteFile(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        xCallback.observe(owner, observer);
    }

    public void deleteFile(String id) {
        // Called before enqueue so the callback is in its loading state before the asynchronous
        // response can reach it.
        xCallback.setLoadingStatus(null);
        HttpClient.create(house_resource_deleteFile.class).deleteFile(id)
                .enqueue(xCallback);
    }
}
