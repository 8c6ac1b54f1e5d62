/*
 * Pages through the comments list for one contentId and returns each page as a
 * SquareDetailCommentBean.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.SquareDetailCommentBean;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/social/socialContentComments/list); created through HttpClient.create.
 */
public interface social_socialContentComments_list {

    /**
     * contentId, page and size become contentId, pageNo and pageSize in the query, and any null
     * argument is left out.
     */
    @GET("/social/socialContentComments/list")
    Call<Result<SquareDetailCommentBean>> list(@Query("contentId") String contentId, @Query("pageNo") Integer page, @Query("pageSize") Integer size);
}
