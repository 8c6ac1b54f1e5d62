/*
 * Reads a single UserBean through a GET that carries no parameters.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.UserBean;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/sys/user/getById); created through HttpClient.create.
 */
public interface business_sys_user_getById {

    /**
     * With no parameters, the request differs from others only by its path and headers.
     */
    @GET("/business/sys/user/getById")
    Call<Result<UserBean>> getById();
}
