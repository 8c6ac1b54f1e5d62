/*
 * Adds a user to the blacklist by the userId query parameter and gets a String as data.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/businessUserBlacklist/addBlackList); created through HttpClient.create.
 */
public interface business_businessUserBlacklist_addBlackList {

    /**
     * removeBlackList takes the same userId parameter, so the two calls mirror each other.
     */
    @GET("/business/businessUserBlacklist/addBlackList")
    Call<Result<String>> addBlackList(@Query("userId") String userId);
}
