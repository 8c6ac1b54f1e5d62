/*
 * Posts a key/value map to socialContent/update and reads a Result with an untyped payload.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/social/socialContent/update); created through HttpClient.create.
 */
public interface social_socialContent_update {

    /**
     * The body contains exactly the keys the caller puts into the map.
     */
    @POST("/social/socialContent/update")
    Call<Result<Object>> update(@Body Map<String, Object> body);
}
