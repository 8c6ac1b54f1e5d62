/*
 * GETs socialContent/ccclist for one contentId and one page, and returns a SquareListBean.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.SquareListBean;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/social/socialContent/ccclist); created through HttpClient.create.
 */
public interface social_socialContent_ccclist {

    /**
     * The paging pair uses the same pageNo/pageSize keys as the other lists, so callers pass page
     * and size the same way everywhere.
     */
    @GET("/social/socialContent/ccclist")
    Call<Result<SquareListBean>> ccclist(@Query("contentId") String contentId, @Query("pageNo") Integer page, @Query("pageSize") Integer size);
}
