/*
 * Looks up contact phone information for a reservation id and returns it as a PhoneBean.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.PhoneBean;
import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/businessHouseReserve/contact); created through HttpClient.create.
 */
public interface business_businessHouseReserve_contact {

    /**
     * getValidPhone returns the same PhoneBean type but takes a house id instead.
     */
    @GET("/business/businessHouseReserve/contact")
    Call<Result<PhoneBean>> contact(@Query("id") String id);
}
