/*
 * Posts a key/value map to listCollect and reads the answer as a Result holding one
 * CollectionBean.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.CollectionBean;
import com.calteza.model.bean.response.Result;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/house/collect/listCollect); created through HttpClient.create.
 */
public interface house_collect_listCollect {

    /**
     * No query parameters are declared, so every request field, paging included, has to travel
     * inside the map.
     */
    @POST("/business/house/collect/listCollect")
    Call<Result<CollectionBean>> listCollect(@Body Map<String, Object> body);
}
