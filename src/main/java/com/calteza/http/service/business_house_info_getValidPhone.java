/*
 * Fetches phone information as a PhoneBean for a house, sent as the houseId query parameter.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.PhoneBean;
import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/house/info/getValidPhone); created through HttpClient.create.
 */
public interface business_house_info_getValidPhone {

    /**
     * The Java parameter is named id but the query key is houseId; the annotation decides what
     * goes on the wire.
     */
    @GET("/business/house/info/getValidPhone")
    Call<Result<PhoneBean>> getValidPhone(@Query("houseId") String id);
}
