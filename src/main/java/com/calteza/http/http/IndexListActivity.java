/*
 * Fetches the list of HouseInfoBannerBean entries with no arguments and passes the result to
 * lifecycle-bound observers. The observer overload registers on the same callback that the
 * no-argument overload enqueues.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.index_listActivity;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.HouseInfoBannerBean;
import com.calteza.model.bean.response.Result;

import java.util.List;

public class IndexListActivity {

    private Retrofit2Callback<List<HouseInfoBannerBean>> listActivity = new Retrofit2Callback<>();

    public void listActivity(LifecycleOwner owner, Observer<Resource<Result<List<HouseInfoBannerBean>>>> observer) {
        listActivity.observe(owner, observer);
    }

    /**
     * Each call sets the shared callback loading and enqueues a fresh request.
     */
    public void listActivity() {
        listActivity.setLoadingStatus(null);
        HttpClient.create(index_listActivity.class).listActivity()
                .enqueue(listActivity);
    }
}
