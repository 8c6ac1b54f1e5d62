/*
 * GETs listPropaganda without parameters and reads a single HomeBean.AD as the payload.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.HomeBean;
import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/index/listPropaganda); created through HttpClient.create.
 */
public interface index_listPropaganda {

    /**
     * Unlike listIcon, the payload is one object and not a list, so the converter expects a single
     * entry.
     */
    @GET("/business/index/listPropaganda")
    Call<Result<HomeBean.AD>> listPropaganda();
}
