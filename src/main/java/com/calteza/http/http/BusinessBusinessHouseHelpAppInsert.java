/*
 * Sends a house address and an optional remark as a request map. It reports loading, success or
 * error through LiveData to observers of the same instance.
 */
package com.calteza.http.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessHouseHelp_appInsert;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

public class BusinessBusinessHouseHelpAppInsert {

    private Retrofit2Callback<Object> appInsert = new Retrofit2Callback<>();

    public void appInsert(@NonNull LifecycleOwner owner, @NonNull Observer<Resource<Result<Object>>> observer) {
        appInsert.observe(owner, observer);
    }

    public void appInsert(@NonNull String consumerHouseAddress, @Nullable String consumerRemark) {
        appInsert.setLoadingStatus(null);
        Map<String, Object> params = new HashMap<>();
        params.put("consumerHouseAddress", consumerHouseAddress);
        // consumerRemark may be null and is still put into the map, so its handling depends on how
        // the service encodes the map.
        params.put("consumerRemark", consumerRemark);
        HttpClient.create(business_businessHouseHelp_appInsert.class).appInsert(params).enqueue(appInsert);
    }
}
