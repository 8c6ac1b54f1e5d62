/*
 * Fetches the index activity list with a parameterless GET and returns the items as
 * HouseInfoBannerBean.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.HouseInfoBannerBean;
import com.calteza.model.bean.response.Result;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/index/listActivity); created through HttpClient.create.
 */
public interface index_listActivity {

    /**
     * The call takes no arguments, so the request is the same every time; the list comes back
     * inside a Result.
     */
    @GET("/business/index/listActivity")
    Call<Result<List<HouseInfoBannerBean>>> listActivity();
}
