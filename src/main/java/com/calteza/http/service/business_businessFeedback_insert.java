/*
 * Submits feedback as a string-to-string map body; the answer's data stays untyped as Object.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/businessFeedback/insert); created through HttpClient.create.
 */
public interface business_businessFeedback_insert {

    /**
     * Every value must be a String, so numbers have to be turned into text before they go into the
     * map.
     */
    @POST("/business/businessFeedback/insert")
    Call<Result<Object>> insert(@Body Map<String, String> body);
}
