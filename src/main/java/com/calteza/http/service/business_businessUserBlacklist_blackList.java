/*
 * Posts an object map and receives the blacklist as one BlacklistBean wrapped in Result.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.BlacklistBean;
import com.calteza.model.bean.response.Result;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/businessUserBlacklist/blackList); created through HttpClient.create.
 */
public interface business_businessUserBlacklist_blackList {

    /**
     * Unlike addBlackList and removeBlackList, which send a userId query, this call reads the list
     * through a body.
     */
    @POST("/business/businessUserBlacklist/blackList")
    Call<Result<BlacklistBean>> blackList(@Body Map<String, Object> body);
}
