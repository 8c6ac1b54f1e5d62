/*
 * GETs sendCode with the phone number as query parameter phone and reads a String payload.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/sms/sendCode); created through HttpClient.create.
 */
public interface sms_sendCode {

    /**
     * A null phone leaves the parameter out of the URL.
     */
    @GET("/business/sms/sendCode")
    Call<Result<String>> sendCode(@Query("phone") String phone);
}
