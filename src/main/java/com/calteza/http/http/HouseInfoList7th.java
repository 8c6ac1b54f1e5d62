/*
 * Requests a paged HomeBean.List7th result, filtered by status, and resolves house tags on its
 * items before observers see them. list7th(pageNo, pageSize, status) marks the shared callback
 * loading and queues the call with three separate arguments. list7th(owner, observer) wraps the
 * caller's observer to run that step first.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HouseTagHelper;
import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.house_info_list7th;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.HomeBean;
import com.calteza.model.bean.response.Result;

public class HouseInfoList7th {
    private Retrofit2Callback<HomeBean.List7th> list7th = new Retrofit2Callback<>();

    public void list7th(LifecycleOwner owner, Observer<Resource<Result<HomeBean.List7th>>> observer) {
        list7th.observe(owner, new Observer<Resource<Result<HomeBean.List7th>>>() {
            @Override
            public void onChanged(Resource<Result<HomeBean.List7th>> resource) {
                // Nested checks on the Result, the List7th and its inner data skip resolving when
                // any level is null.
                if (resource.data != null) {
                    if (resource.data.data != null) {
                        if (resource.data.data.data != null) {
                            HouseTagHelper.resolve(resource.data.data.data);
                        }
                    }
                }
                // This runs after the checks for every resource, so the caller also gets results
                // that had nothing to resolve.
                observer.onChanged(resource);
            }
        });
    }

    public void list7th(Integer pageNo, Integer pageSize, Integer status) {
        list7th.setLoadingStatus(null);
        HttpClient.create(house_info_list7th.class)
                .list7th(pageNo, pageSize, status)
                .enqueue(list7th);
    }
}
