/*
 * Pages through list7th results and reads each page as the nested HomeBean.List7th type.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.HomeBean;
import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/house/info/list7th); created through HttpClient.create.
 */
public interface house_info_list7th {

    /**
     * pageNo, pageSize and status each go out as query parameters of the same names, and any
     * argument passed as null is dropped from the URL.
     */
    @GET("/business/house/info/list7th")
    Call<Result<HomeBean.List7th>> list7th(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("status") Integer status);
}
