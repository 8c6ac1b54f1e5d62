/*
 * Reads a list of HouseBean for the userId query parameter.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.HouseBean;
import com.calteza.model.bean.response.Result;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/house/info/getUserHouse); created through HttpClient.create.
 */
public interface business_house_info_getUserHouse {

    /**
     * This shares its result type with getOwnerHouse, which sends no parameters at all.
     */
    @GET("/business/house/info/getUserHouse")
    Call<Result<List<HouseBean>>> getUserHouse(@Query("userId") String userId);
}
