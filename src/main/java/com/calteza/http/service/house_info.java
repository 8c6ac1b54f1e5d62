/*
 * Groups three house-info calls: insert posts a HouseBody and gets a String payload, getById
 * fetches one HouseBean by id, and list pages through results as a HouseInfoListBean.
 */
package com.calteza.http.service;

import com.calteza.model.bean.request.HouseBody;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.model.bean.response.HouseInfoListBean;
import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: the endpoints under
 * /business/house/info; created through HttpClient.create.
 */
public interface house_info {

    @POST("/business/house/info/insert")
    Call<Result<String>> insert(@Body HouseBody body);

    /**
     * A null id sends the request without the id parameter.
     */
    @GET("/business/house/info/getById")
    Call<Result<HouseBean>> getById(@Query("id") String id);

    /**
     * Both page arguments are boxed Integers, and passing null leaves that parameter out of the
     * query string.
     */
    @GET("/business/house/info/list")
    Call<Result<HouseInfoListBean>> list(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);
}
