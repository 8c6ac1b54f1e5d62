/*
 * GETs searchCountHouse with no parameters and returns the bean's own response type.
 */
package com.calteza.http.service;

import com.calteza.model.bean.SysUserSearchCountHouseBean;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/sys/user/searchCountHouse); created through HttpClient.create.
 */
public interface sys_user_searchCountHouse {

    /**
     * The answer type is SysUserSearchCountHouseBean.ResponseBody itself, with no Result wrapper
     * around it.
     */
    @GET("/business/sys/user/searchCountHouse")
    Call<SysUserSearchCountHouseBean.ResponseBody> searchCountHouse();
}
