/*
 * Posts a string-to-string map as the body and receives a list of DistrictBean items wrapped in
 * Result.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.DistrictBean;
import com.calteza.model.bean.response.Result;
import java.util.List;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/businessStreet/listStreet); created through HttpClient.create.
 */
public interface businessStreet_listStreet {

    /**
     * The leading slash makes the path resolve from the host root, so any path segment on the base
     * URL is dropped.
     */
    @POST("/business/businessStreet/listStreet")
    Call<Result<List<DistrictBean>>> listStreet(@Body Map<String, String> body);
}
