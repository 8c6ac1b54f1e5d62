/*
 * Sends one agree request for a reservation id and relays its state through LiveData to observers
 * registered on the same instance.
 */
package com.calteza.http.http;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessHouseReserve_agreeReserve;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

public class BusinessBusinessHouseReserveAgreeReserve {

    private Retrofit2Callback<String> agreeReserve = new Retrofit2Callback<>();

    public void agreeReserve(@NonNull LifecycleOwner owner, @NonNull Observer<Resource<Result<String>>> observer) {
        agreeReserve.observe(owner, observer);
    }

    public void agreeReserve(@NonNull String id) {
        // Loading is posted first, so an observer sees it before the enqueued call can report
        // success or error.
        agreeReserve.setLoadingStatus(null);
        HttpClient.create(business_businessHouseReserve_agreeReserve.class).agreeReserve(id).enqueue(agreeReserve);
    }
}
