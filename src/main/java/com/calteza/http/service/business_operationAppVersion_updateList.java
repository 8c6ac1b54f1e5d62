/*
 * Posts an object map and receives one VersionBean wrapped in Result.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.VersionBean;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/operationAppVersion/updateList); created through HttpClient.create.
 */
public interface business_operationAppVersion_updateList {

    /**
     * Object values let numbers go into the body without first being turned into text.
     */
    @POST("/business/operationAppVersion/updateList")
    Call<Result<VersionBean>> updateList(@Body Map<String, Object> body);
}
