/*
 * Posts a string-to-string map and receives a list of BannerBean items wrapped in Result.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.BannerBean;
import com.calteza.model.bean.response.Result;
import java.util.List;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/operationAdvert/validList); created through HttpClient.create.
 */
public interface business_operationAdvert_validList {

    /**
     * Although it only reads data, it uses POST, so the filter map travels in the body.
     */
    @POST("/business/operationAdvert/validList")
    Call<Result<List<BannerBean>>> validList(@Body Map<String, String> body);
}
