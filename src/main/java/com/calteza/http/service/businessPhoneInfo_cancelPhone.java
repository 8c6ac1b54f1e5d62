/*
 * Sends a cancel request carrying a free-text remark as the cancelRemark query parameter; the
 * answer's data is untyped.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/businessPhoneInfo/cancelPhone); created through HttpClient.create.
 */
public interface businessPhoneInfo_cancelPhone {

    /**
     * Being a GET, the remark is URL-encoded into the address rather than sent in a body.
     */
    @GET("/business/businessPhoneInfo/cancelPhone")
    Call<Result<Object>> cancelPhone(@Query("cancelRemark") String cancelRemark);
}
