/*
 * Pages through personalList for the given id and returns a SquareListBean, like ccclist.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.SquareListBean;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/social/socialContent/personalList); created through HttpClient.create.
 */
public interface social_socialContent_personalList {

    /**
     * pageNum is sent as pageNo, because the annotations alone decide the query keys, whatever the
     * Java names are.
     */
    @GET("/social/socialContent/personalList")
    Call<Result<SquareListBean>> personalList(@Query("id") String id, @Query("pageNo") Integer pageNum, @Query("pageSize") Integer pageSize);
}
