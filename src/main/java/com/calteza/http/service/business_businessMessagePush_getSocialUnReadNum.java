/*
 * Reads an unread count as an Integer through a GET that takes no parameters.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/businessMessagePush/getSocialUnReadNum); created through HttpClient.create.
 */
public interface business_businessMessagePush_getSocialUnReadNum {

    /**
     * Integer is boxed, so the data can be null and must be checked before unboxing.
     */
    @GET("/business/businessMessagePush/getSocialUnReadNum")
    Call<Result<Integer>> getSocialUnReadNum();
}
