/*
 * Fetches one news item's detail by id and reads it as a NewsDetailBean.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.NewsDetailBean;
import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/operationNews/getById); created through HttpClient.create.
 */
public interface operationNews_getById {

    /**
     * Other interfaces in this package also have a getById method, but each one lives on its own
     * path.
     */
    @GET("/business/operationNews/getById")
    Call<Result<NewsDetailBean>> getById(@Query("id") String id);
}
