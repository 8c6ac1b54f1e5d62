/*
 * GETs socialContentComments/deleteById with the id in query parameter id and reads a Result with
 * an untyped payload.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/social/socialContentComments/deleteById); created through HttpClient.create.
 */
public interface social_socialContentComments_deleteById {

    /**
     * A null id leaves the parameter off the URL.
     */
    @GET("/social/socialContentComments/deleteById")
    Call<Result<Object>> deleteById(@Query("id") String id);
}
