/*
 * Fetches one house's detail as a HouseDetailBean through a GET to getHouseInfo.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.HouseDetailBean;
import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/house/info/getHouseInfo); created through HttpClient.create.
 */
public interface house_info_getHouseInfo {

    /**
     * The Java parameter is named id, but the annotation sends it under the query key houseId.
     */
    @GET("/business/house/info/getHouseInfo")
    Call<Result<HouseDetailBean>> getHouseInfo(@Query("houseId") String id);
}
