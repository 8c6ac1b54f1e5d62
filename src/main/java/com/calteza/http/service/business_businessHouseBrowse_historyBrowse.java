/*
 * Reads browse history as a list of BrowseHistoryBean inside Result, with no parameters.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.BrowseHistoryBean;
import com.calteza.model.bean.response.Result;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/businessHouseBrowse/historyBrowse); created through HttpClient.create.
 */
public interface business_businessHouseBrowse_historyBrowse {

    /**
     * The call has no paging parameters, so the client cannot request the list in pages.
     */
    @GET("/business/businessHouseBrowse/historyBrowse")
    Call<Result<List<BrowseHistoryBean>>> historyBrowse();
}
