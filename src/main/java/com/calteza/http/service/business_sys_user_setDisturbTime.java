/*
 * Posts a caller-built key/value map as the request body to the setDisturbTime endpoint and reads
 * the answer as a Result with an untyped payload.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/sys/user/setDisturbTime); created through HttpClient.create.
 */
public interface business_sys_user_setDisturbTime {

    /**
     * Nothing is sent until the returned Call is executed or enqueued, and a Retrofit Call runs
     * once; clone it to send again.
     */
    @POST("/business/sys/user/setDisturbTime")
    Call<Result<Object>> setDisturbTime(@Body Map<String, Object> body);
}
