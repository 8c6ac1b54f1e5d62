/*
 * Posts a key/value map to socialRelationIp/insert and reads a Result with an untyped payload.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/social/socialRelationIp/insert); created through HttpClient.create.
 */
public interface social_socialRelationIp_insert {

    /**
     * The deleteById call on the same resource takes an id in the query instead of a body.
     */
    @POST("/social/socialRelationIp/insert")
    Call<Result<Object>> insert(@Body Map<String, Object> body);
}
