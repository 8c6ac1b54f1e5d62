/*
 * Posts a key/value map to insertList and reads back a Result with an untyped payload.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/house/resource/insertList); created through HttpClient.create.
 */
public interface house_resource_insertList {

    /**
     * The body is a plain map, so any list of entries has to sit under some key inside it rather
     * than being sent as the top-level body.
     */
    @POST("/business/house/resource/insertList")
    Call<Result<Object>> insertList(@Body Map<String, Object> body);
}
