/*
 * Fetches a page of collected items and processes their house tags before observers see them.
 * listCollect(pageNo, pageSize) marks the shared callback loading and queues the request with both
 * values in a map. listCollect(owner, observer) wraps the caller's observer, so each arriving
 * resource first passes through HouseTagHelper.resolve.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HouseTagHelper;
import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.house_collect_listCollect;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.CollectionBean;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏关注列表
 */
public class HouseCollectListCollect {
    private Retrofit2Callback<CollectionBean> listCollect = new Retrofit2Callback<>();

    public void listCollect(LifecycleOwner owner, Observer<Resource<Result<CollectionBean>>> observer) {
        listCollect.observe(owner, new Observer<Resource<Result<CollectionBean>>>() {
            @Override
            public void onChanged(Resource<Result<CollectionBean>> resource) {
                // Three levels are checked in turn: the Resource's Result, the Result's
                // CollectionBean and that bean's inner data. If any of them is null, resolving is
                // skipped.
                if (resource.data != null) {
                    if (resource.data.data != null) {
                        if (resource.data.data.data != null) {
                            HouseTagHelper.resolve(resource.data.data.data);
                        }
                    }
                }
                // This is called on every change, outside the checks, so empty or failed results
                // still reach the caller.
                observer.onChanged(resource);
            }
        });
    }

    public void listCollect(Integer pageNo, Integer pageSize) {
        listCollect.setLoadingStatus(null);
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);

        HttpClient.create(house_collect_listCollect.class)
                .listCollect(param)
                .enqueue(listCollect);
    }
}
