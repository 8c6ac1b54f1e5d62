/*
 * GETs getTopFlagList with a topFlag string and reads a list of SquareListBean.Square items.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.SquareListBean;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/social/socialContent/getTopFlagList); created through HttpClient.create.
 */
public interface social_socialContent_getTopFlagList {

    /**
     * The payload is a bare list and not the paged SquareListBean, so no page parameters are sent.
     */
    @GET("/social/socialContent/getTopFlagList")
    Call<Result<List<SquareListBean.Square>>> getTopFlagList(@Query("topFlag") String topFlag);
}
