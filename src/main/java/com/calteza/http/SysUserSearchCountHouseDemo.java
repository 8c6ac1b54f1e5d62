/*
 * Sends a searchCountHouse request asynchronously through the shared Retrofit client. The empty
 * callbacks leave both the response and any failure unused, so calling it has no visible effect in
 * the app.
 */
package com.calteza.http;

import com.calteza.http.service.sys_user_searchCountHouse;
import com.calteza.model.bean.SysUserSearchCountHouseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SysUserSearchCountHouseDemo {

    public static void searchCountHouse() {
        // No arguments are passed, and enqueue returns at once.
        HttpClient.create(sys_user_searchCountHouse.class).searchCountHouse().enqueue(new Callback<SysUserSearchCountHouseBean.ResponseBody>() {
            @Override
            public void onResponse(Call<SysUserSearchCountHouseBean.ResponseBody> call, Response<SysUserSearchCountHouseBean.ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<SysUserSearchCountHouseBean.ResponseBody> call, Throwable t) {

            }
        });
    }
}
