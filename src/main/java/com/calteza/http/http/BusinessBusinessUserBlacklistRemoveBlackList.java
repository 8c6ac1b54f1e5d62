/*
 * Removes a user id from the blacklist and exposes the String result to observers. One
 * Retrofit2Callback receives the enqueued reply and backs the observe overload, which ties each
 * removal to observers registered on the same instance.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessUserBlacklist_removeBlackList;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

public class BusinessBusinessUserBlacklistRemoveBlackList {
    private Retrofit2Callback<String> removeBlackList;

    {
        removeBlackList = new Retrofit2Callback<>();
    }

    public void removeBlackList(String userId) {
        removeBlackList.setLoadingStatus(null);

        // userId is handed straight to the service method without being wrapped in a map.
        HttpClient.create(business_businessUserBlacklist_removeBlackList.class)
                .removeBlackList(userId)
                .enqueue(removeBlackList);
    }

    public void removeBlackList(LifecycleOwner owner, Observer<Resource<Result<String>>> observer) {
        removeBlackList.observe(owner, observer);
    }
}
