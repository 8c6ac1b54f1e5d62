/*
 * Deletes a reservation by id and reports loading, success or error to observers through LiveData.
 */
package com.calteza.http.http;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessHouseReserve_delete;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

public class BusinessBusinessHouseReserveDelete {

    private Retrofit2Callback<String> delete = new Retrofit2Callback<>();

    public void delete(@NonNull LifecycleOwner owner, @NonNull Observer<Resource<Result<String>>> observer) {
        delete.observe(owner, observer);
    }

    public void delete(@NonNull String id) {
        // Posting loading before enqueue lets observers show progress. The state stays loading
        // until a reply or failure is posted.
        delete.setLoadingStatus(null);
        HttpClient.create(business_businessHouseReserve_delete.class).delete(id).enqueue(delete);
    }
}
