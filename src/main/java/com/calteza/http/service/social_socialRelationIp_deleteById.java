/*
 * GETs socialRelationIp/deleteById with the id as query parameter id and reads a Result with an
 * untyped payload.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/social/socialRelationIp/deleteById); created through HttpClient.create.
 */
public interface social_socialRelationIp_deleteById {

    /**
     * A null id leaves the parameter out of the URL.
     */
    @GET("/social/socialRelationIp/deleteById")
    Call<Result<Object>> deleteById(@Query("id") String id);
}
