/*
 * Runs a house search from a SearchHouseBody and resolves house tags on the found items before
 * observers see them. searchHouse(body) marks the shared callback loading and queues the request.
 * searchHouse(owner, observer) wraps the caller's observer so each resource is processed first.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HouseTagHelper;
import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.house_info_searchHouse;
import com.calteza.model.Resource;
import com.calteza.model.bean.request.SearchHouseBody;
import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.SearchHouseBean;

public class HouseInfoSearchHouse {
    private Retrofit2Callback<SearchHouseBean> searchHouse = new Retrofit2Callback<>();

    public void searchHouse(LifecycleOwner owner, Observer<Resource<Result<SearchHouseBean>>> observer) {
        searchHouse.observe(owner, new Observer<Resource<Result<SearchHouseBean>>>() {
            @Override
            public void onChanged(Resource<Result<SearchHouseBean>> resource) {
                // Four levels are checked: the Result, the SearchHouseBean, its list and that
                // list's data. Resolving runs only when all four are non-null.
                if (resource.data != null) {
                    if (resource.data.data != null) {
                        if (resource.data.data.list != null) {
                            if (resource.data.data.list.data != null) {
                                HouseTagHelper.resolve(resource.data.data.list.data);
                            }
                        }
                    }
                }
                // The resource is forwarded outside the checks, so resources without a list still
                // reach the caller.
                observer.onChanged(resource);
            }
        });
    }

    public void searchHouse(SearchHouseBody body) {
        searchHouse.setLoadingStatus(null);
        HttpClient.create(house_info_searchHouse.class)
                .searchHouse(body)
                .enqueue(searchHouse);
    }
}
