/*
 * Sends a listOrder request asynchronously through the shared Retrofit client. Both callbacks have
 * empty bodies, so the response and any failure are dropped.
 */
package com.calteza.http;

import com.calteza.http.service.sys_user_listOrder;
import com.calteza.model.bean.SysUserListOrderBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SysUserListOrderDemo {

    public static void listOrder() {
        // enqueue returns at once, and the call runs in the background.
        HttpClient.create(sys_user_listOrder.class).listOrder().enqueue(new Callback<SysUserListOrderBean.ResponseBody>() {
            @Override
            public void onResponse(Call<SysUserListOrderBean.ResponseBody> call, Response<SysUserListOrderBean.ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<SysUserListOrderBean.ResponseBody> call, Throwable t) {

            }
        });
    }

}
