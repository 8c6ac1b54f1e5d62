/*
 * Wraps three house endpoints, each with its own callback field so their results stay apart: an
 * insert returning a String, a fetch of one HouseBean by id, and a paged list. Each endpoint pairs
 * an observe method with a request method on the same field: insert with insert, observeHouse with
 * getById, and observeHouseList with list. Each request marks its field loading and queues an
 * asynchronous call.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.house_info;
import com.calteza.model.Resource;
import com.calteza.model.bean.request.HouseBody;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.model.bean.response.HouseInfoListBean;
import com.calteza.model.bean.response.Result;

public class HouseInfo {
    private Retrofit2Callback<String> insert = new Retrofit2Callback<>();
    /**
     * This field is observed through observeHouse, since the name getById belongs to the request
     * method.
     */
    private Retrofit2Callback<HouseBean> getById = new Retrofit2Callback<>();
    private Retrofit2Callback<HouseInfoListBean> list = new Retrofit2Callback<>();

    public void insert(LifecycleOwner owner, Observer<Resource<Result<String>>> observer) {
        insert.observe(owner, observer);
    }

    public void insert(HouseBody body) {
        insert.setLoadingStatus(null);
        HttpClient.create(house_info.class)
                .insert(body)
                .enqueue(insert);
    }

    public void observeHouse(LifecycleOwner owner, Observer<Resource<Result<HouseBean>>> observer) {
        getById.observe(owner, observer);
    }

    public void getById(String id) {
        getById.setLoadingStatus(null);
        HttpClient.create(house_info.class)
                .getById(id)
                .enqueue(getById);
    }

    public void observeHouseList(LifecycleOwner owner, Observer<Resource<Result<HouseInfoListBean>>> observer) {
        list.observe(owner, observer);
    }

    /**
     * The method still sends its request, and results go to observers registered through
     * observeHouseList.
     */
    @Deprecated
    public void list(Integer pageNo, Integer pageSize) {
        list.setLoadingStatus(null);
        HttpClient.create(house_info.class)
                .list(pageNo, pageSize)
                .enqueue(list);
    }
}
