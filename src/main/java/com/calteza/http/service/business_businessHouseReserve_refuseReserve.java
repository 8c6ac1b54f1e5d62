/*
 * Refuses a reservation by posting its fields in an object map body; the data comes back as a
 * String.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/businessHouseReserve/refuseReserve); created through HttpClient.create.
 */
public interface business_businessHouseReserve_refuseReserve {

    /**
     * This is the counterpart of agreeReserve, but it posts a body instead of a single id query.
     */
    @POST("/business/businessHouseReserve/refuseReserve")
    Call<Result<String>> refuseReserve(@Body Map<String, Object> body);
}
