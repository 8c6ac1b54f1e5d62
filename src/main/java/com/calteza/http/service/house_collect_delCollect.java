/*
 * Sends a GET to delCollect with the house id as query parameter houseId and reads a Result with
 * an untyped payload.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/house/collect/delCollect); created through HttpClient.create.
 */
public interface house_collect_delCollect {

    /**
     * Retrofit leaves a null houseId out of the URL rather than sending it as an empty value.
     */
    @GET("/business/house/collect/delCollect")
    Call<Result<Object>> delCollect(@Query("houseId") String houseId);
}
