/*
 * Cancels a reservation by id with a reason, sending both in one map and relaying loading, success
 * or error through LiveData.
 */
package com.calteza.http.http;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessHouseReserve_cancelReserve;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

public class BusinessBusinessHouseReserveCancelReserve {

    /**
     * Shared by all calls on this instance, so observers see only the newest request's state.
     */
    private Retrofit2Callback<String> cancelReserve = new Retrofit2Callback<>();

    public void cancelReserve(@NonNull LifecycleOwner owner, @NonNull Observer<Resource<Result<String>>> observer) {
        cancelReserve.observe(owner, observer);
    }

    public void cancelReserve(@NonNull String id, @NonNull String reason) {
        cancelReserve.setLoadingStatus(null);
        Map<String, Object> params = new HashMap<>();
        // Both keys are always present, and the map is built fresh per call, so requests never
        // share parameters.
        params.put("id", id);
        params.put("reason", reason);
        HttpClient.create(business_businessHouseReserve_cancelReserve.class).cancelReserve(params).enqueue(cancelReserve);
    }
}
