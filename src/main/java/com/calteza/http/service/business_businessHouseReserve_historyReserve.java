/*
 * Lists reservations: the filter fields go in an object map body, and a single BookingBean comes
 * back rather than a list.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.BookingBean;
import com.calteza.model.bean.response.Result;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/businessHouseReserve/historyReserve); created through HttpClient.create.
 */
public interface business_businessHouseReserve_historyReserve {

    /**
     * Because this is a POST, the filter travels in the body instead of the URL.
     */
    @POST("/business/businessHouseReserve/historyReserve")
    Call<Result<BookingBean>> historyReserve(@Body Map<String, Object> body);
}
