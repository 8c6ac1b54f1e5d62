/*
 * GETs listOrder with no parameters.
 */
package com.calteza.http.service;

import com.calteza.model.bean.SysUserListOrderBean;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/sys/user/listOrder); created through HttpClient.create.
 */
public interface sys_user_listOrder {

    /**
     * The answer is read directly as SysUserListOrderBean.ResponseBody, not wrapped in a Result
     * like most calls here.
     */
    @GET("/business/sys/user/listOrder")
    Call<SysUserListOrderBean.ResponseBody> listOrder();
}
