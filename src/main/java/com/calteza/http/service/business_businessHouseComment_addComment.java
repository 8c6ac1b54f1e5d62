/*
 * Posts a house comment as a map body with Object values and expects the data as a String.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/businessHouseComment/addComment); created through HttpClient.create.
 */
public interface business_businessHouseComment_addComment {

    /**
     * Object values let one map mix strings, numbers and nested values, all written by the body
     * converter.
     */
    @POST("/business/businessHouseComment/addComment")
    Call<Result<String>> addComment(@Body Map<String, Object> body);
}
