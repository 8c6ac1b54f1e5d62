/*
 * Reads a list of TradeBean items for a tradeId and a level, both sent as query parameters.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.TradeBean;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/operationServiceMall/searchMall); created through HttpClient.create.
 */
public interface business_operationServiceMall_searchMall {

    /**
     * Passing null for tradeId or level leaves that parameter out, since Retrofit skips null query
     * values.
     */
    @GET("/business/operationServiceMall/searchMall")
    Call<Result<List<TradeBean>>> searchMall(@Query("tradeId") Integer tradeId, @Query("level") Integer level);
}
