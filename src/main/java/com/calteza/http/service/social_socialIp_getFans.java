/*
 * Pages through getFans for one userIndex and reads each page as a FansBean.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.FansBean;
import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/social/socialIp/getFans); created through HttpClient.create.
 */
public interface social_socialIp_getFans {

    /**
     * It shares FansBean with getFocus, so both lists parse into the same type; pageNum is sent as
     * pageNo.
     */
    @GET("/social/socialIp/getFans")
    Call<Result<FansBean>> getFans(@Query("userIndex") String userIndex, @Query("pageNo") Integer pageNum, @Query("pageSize") Integer pageSize);
}
