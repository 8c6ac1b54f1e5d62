/*
 * Works like socialContentComments/list, but zlist adds a type string to the query.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.SquareDetailCommentBean;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/social/socialContentComments/zlist); created through HttpClient.create.
 */
public interface social_socialContentComments_zlist {

    /**
     * type is a String sent exactly as written; with pageNo and pageSize that makes four
     * parameters, each dropped from the URL when null.
     */
    @GET("/social/socialContentComments/zlist")
    Call<Result<SquareDetailCommentBean>> zlist(@Query("contentId") String contentId, @Query("type") String type, @Query("pageNo") Integer page, @Query("pageSize") Integer size);
}
