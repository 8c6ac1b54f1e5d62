/*
 * Removes a user from the blacklist by the userId query parameter; the data is a String.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/businessUserBlacklist/removeBlackList); created through HttpClient.create.
 */
public interface business_businessUserBlacklist_removeBlackList {

    /**
     * A null userId is left out of the query, so the request is still sent without it.
     */
    @GET("/business/businessUserBlacklist/removeBlackList")
    Call<Result<String>> removeBlackList(@Query("userId") String userId);
}
