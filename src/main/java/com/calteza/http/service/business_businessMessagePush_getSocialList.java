/*
 * Posts an object map and receives one OfficialBean, shared with the business and official lists.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.OfficialBean;
import com.calteza.model.bean.response.Result;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/businessMessagePush/getSocialList); created through HttpClient.create.
 */
public interface business_businessMessagePush_getSocialList {

    /**
     * The filter travels in the body, so new keys need no change to this signature.
     */
    @POST("/business/businessMessagePush/getSocialList")
    Call<Result<OfficialBean>> getSocialList(@Body Map<String, Object> body);
}
