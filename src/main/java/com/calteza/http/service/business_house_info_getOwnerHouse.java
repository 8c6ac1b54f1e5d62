/*
 * Reads a list of HouseBean wrapped in Result, through a GET with no parameters.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.HouseBean;
import com.calteza.model.bean.response.Result;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/house/info/getOwnerHouse); created through HttpClient.create.
 */
public interface business_house_info_getOwnerHouse {

    /**
     * getUserHouse returns the same list type but takes a userId.
     */
    @GET("/business/house/info/getOwnerHouse")
    Call<Result<List<HouseBean>>> getOwnerHouse();
}
