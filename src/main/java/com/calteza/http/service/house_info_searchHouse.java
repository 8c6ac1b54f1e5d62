/*
 * Posts a SearchHouseBody to searchHouse and returns a Result wrapping a SearchHouseBean.
 */
package com.calteza.http.service;

import com.calteza.model.bean.request.SearchHouseBody;
import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.SearchHouseBean;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/house/info/searchHouse); created through HttpClient.create.
 */
public interface house_info_searchHouse {

    /**
     * The search criteria travel in the body, not in the query string, so the URL is the same for
     * every search.
     */
    @POST("/business/house/info/searchHouse")
    Call<Result<SearchHouseBean>> searchHouse(@Body SearchHouseBody body);
}
