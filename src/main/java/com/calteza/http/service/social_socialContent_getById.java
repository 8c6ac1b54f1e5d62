/*
 * Fetches one social content item by id and reads it as a SquareDetailHeaderBean.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.SquareDetailHeaderBean;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/social/socialContent/getById); created through HttpClient.create.
 */
public interface social_socialContent_getById {

    /**
     * It has the same query shape as operationNews/getById, but sits on the /social path and has
     * its own payload type.
     */
    @GET("/social/socialContent/getById")
    Call<Result<SquareDetailHeaderBean>> getById(@Query("id") String id);
}
