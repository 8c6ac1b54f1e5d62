/*
 * Fetches related communities as one RelatedCommunityBean, filtered by city, name, community id
 * and page through query parameters.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.RelatedCommunityBean;
import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/base/community/relatedCommunity); created through HttpClient.create.
 */
public interface base_community_relatedCommunity {

    /**
     * Retrofit leaves out any query parameter passed as null, so a null communityId or page just
     * drops it from the URL.
     */
    @GET("/business/base/community/relatedCommunity")
    Call<Result<RelatedCommunityBean>> relatedCommunity(@Query("cityId") String city, @Query("name") String name, @Query("communityId") Integer communityId, @Query("pageNo") Integer page);
}
