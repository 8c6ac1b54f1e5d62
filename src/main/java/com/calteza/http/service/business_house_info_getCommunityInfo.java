/*
 * Fetches one community's details as a CommunityBean for the communityId query parameter.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.CommunityBean;
import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/house/info/getCommunityInfo); created through HttpClient.create.
 */
public interface business_house_info_getCommunityInfo {

    /**
     * communityId is a String here but an Integer in relatedCommunity, so callers convert between
     * the two.
     */
    @GET("/business/house/info/getCommunityInfo")
    Call<Result<CommunityBean>> getCommunityInfo(@Query("communityId") String communityId);
}
