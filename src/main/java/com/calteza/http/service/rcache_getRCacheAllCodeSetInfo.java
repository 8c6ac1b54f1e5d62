/*
 * Posts an array of RCacheBody in one request and reads back a list of RCacheBean inside the
 * Result.
 */
package com.calteza.http.service;

import com.calteza.model.bean.request.RCacheBody;
import com.calteza.model.bean.response.RCacheBean;
import com.calteza.model.bean.response.Result;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/r-cache/getRCacheAllCodeSetInfo); created through HttpClient.create.
 */
public interface rcache_getRCacheAllCodeSetInfo {

    /**
     * The body is an array and not a map, so it is written as a sequence of RCacheBody entries
     * rather than an object with keys.
     */
    @POST("/business/r-cache/getRCacheAllCodeSetInfo")
    Call<Result<List<RCacheBean>>> getRCacheAllCodeSetInfo(@Body RCacheBody[] body);
}
