/*
 * Posts a HouseExtBody to the house ext-info insert endpoint and reads the Result payload as an
 * untyped Object.
 */
package com.calteza.http.service;

import com.calteza.model.bean.request.HouseExtBody;
import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/house/ext/info/insert); created through HttpClient.create.
 */
public interface house_ext_info {

    /**
     * Unlike the map-based calls, the HouseExtBody class fixes the body's shape here.
     */
    @POST("/business/house/ext/info/insert")
    Call<Result<Object>> insert(@Body HouseExtBody body);
}
