/*
 * Sends the parameterless clearHistoryBrowse request and reports its loading, success or error to
 * observers registered through the first overload.
 */
package com.calteza.http.http;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessHouseBrowse_clearHistoryBrowse;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

public class BusinessBusinessHouseBrowseClearHistoryBrowse {

    private Retrofit2Callback<Object> clearHistoryBrowse = new Retrofit2Callback<>();

    public void clearHistoryBrowse(@NonNull LifecycleOwner owner, @NonNull Observer<Resource<Result<Object>>> observer) {
        clearHistoryBrowse.observe(owner, observer);
    }

    public void clearHistoryBrowse() {
        // Observers registered after this still get the latest state, since LiveData replays it on
        // subscribe.
        clearHistoryBrowse.setLoadingStatus(null);
        HttpClient.create(business_businessHouseBrowse_clearHistoryBrowse.class).clearHistoryBrowse().enqueue(clearHistoryBrowse);
    }
}
