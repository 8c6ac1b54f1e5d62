/*
 * Pages through news filtered by a types string and returns one page as a NewsBean.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.NewsBean;
import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/operationNews/listByTypes); created through HttpClient.create.
 */
public interface operationNews_ListByTypes {

    /**
     * types is sent as the one string the caller gives; page and size go out as pageNo and
     * pageSize, and a null argument drops its key.
     */
    @GET("/business/operationNews/listByTypes")
    Call<Result<NewsBean>> listByTypes(@Query("types") String types, @Query("pageNo") Integer page, @Query("pageSize") Integer size);
}
