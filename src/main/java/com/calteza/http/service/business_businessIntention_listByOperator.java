/*
 * Posts an object map and receives one MyServiceBean wrapped in Result.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.MyServiceBean;
import com.calteza.model.bean.response.Result;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/businessIntention/listByOperator); created through HttpClient.create.
 */
public interface business_businessIntention_listByOperator {

    /**
     * No operator parameter is declared, so anything identifying the operator must travel in the
     * map or in the request headers.
     */
    @POST("/business/businessIntention/listByOperator")
    Call<Result<MyServiceBean>> listByOperator(@Body Map<String, Object> body);
}
