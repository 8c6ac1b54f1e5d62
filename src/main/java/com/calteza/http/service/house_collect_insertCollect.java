/*
 * Sends a GET to insertCollect with the house id in query parameter houseId and reads a Result
 * with an untyped payload.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/house/collect/insertCollect); created through HttpClient.create.
 */
public interface house_collect_insertCollect {

    /**
     * As in delCollect, a null id drops the houseId parameter from the URL entirely.
     */
    @GET("/business/house/collect/insertCollect")
    Call<Result<Object>> insertCollect(@Query("houseId") String houseId);
}
