/*
 * Sends a read marking keyed by an id query parameter; it has the same shape as hasRead but its
 * own path.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/businessMessagePush/hasReadFull); created through HttpClient.create.
 */
public interface business_businessMessagePush_hasReadFull {

    /**
     * With untyped data, callers can rely only on the Result wrapper.
     */
    @GET("/business/businessMessagePush/hasReadFull")
    Call<Result<Object>> hasReadFull(@Query("id") String id);
}
