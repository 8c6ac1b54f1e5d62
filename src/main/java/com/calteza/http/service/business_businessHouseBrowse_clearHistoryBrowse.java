/*
 * Clears browse history with a GET that takes no parameters; the answer's data is untyped.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/businessHouseBrowse/clearHistoryBrowse); created through HttpClient.create.
 */
public interface business_businessHouseBrowse_clearHistoryBrowse {

    /**
     * Each Retrofit Call can run only once, so a retry needs a fresh call from this interface.
     */
    @GET("/business/businessHouseBrowse/clearHistoryBrowse")
    Call<Result<Object>> clearHistoryBrowse();
}
