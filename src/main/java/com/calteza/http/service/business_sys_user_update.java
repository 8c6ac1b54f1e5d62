/*
 * Posts a caller-built key/value map to the user update endpoint and reads the Result payload as
 * an untyped Object.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/sys/user/update); created through HttpClient.create.
 */
public interface business_sys_user_update {

    /**
     * The interface fixes no keys, so the map alone decides which fields the body carries.
     */
    @POST("/business/sys/user/update")
    Call<Result<Object>> update(@Body Map<String, Object> body);
}
