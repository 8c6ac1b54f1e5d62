/*
 * Fetches one user's data by userIndex and reads it as a SocialUserBean.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.SocialUserBean;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/social/socialIp/getByUserIndex); created through HttpClient.create.
 */
public interface social_socialIp_getByUserIndex {

    /**
     * userIndex is a String, so it is sent exactly as the caller formats it, and a null value
     * omits it.
     */
    @GET("/social/socialIp/getByUserIndex")
    Call<Result<SocialUserBean>> getByUserIndex(@Query("userIndex") String userIndex);
}
