/*
 * Searches by title with paging, sending title, pageNo and pageSize as query parameters, and
 * receives one NewsBean.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.NewsBean;
import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/operationKnowBase/searchList); created through HttpClient.create.
 */
public interface business_operationKnowBase_searchList {

    /**
     * Boxed Integer page values may be null, and Retrofit then omits them from the URL.
     */
    @GET("/business/operationKnowBase/searchList")
    Call<Result<NewsBean>> searchList(@Query("title") String title, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);
}
