/*
 * Posts a key/value map to getValidHouseResource and receives a list of PermitBean entries inside
 * the Result.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.PermitBean;
import com.calteza.model.bean.response.Result;
import java.util.List;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/house/resource/getValidHouseResource); created through HttpClient.create.
 */
public interface house_resource_getValidHouseResource {

    /**
     * The payload is typed as a List, so the converter must find an array-shaped payload to build
     * it.
     */
    @POST("/business/house/resource/getValidHouseResource")
    Call<Result<List<PermitBean>>> getValidHouseResource(@Body Map<String, Object> body);
}
