/*
 * Logs in with an access token and a device token, either asynchronously with LiveData status or
 * synchronously in oneClickLogin. Both paths store the Authorization response header through
 * LoginHelper when the body's code is 200.
 */
package com.calteza.http.http;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_app_login;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.LoginBean;
import com.calteza.model.bean.response.Result;
import com.calteza.storage.LoginHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class BusinessAppLogin {

    /**
     * Overrides only onResponse. A 2xx reply skips the base class's HTTP-code broadcast, while
     * error replies fall back to the base handling; onFailure is inherited.
     */
    private Retrofit2Callback<LoginBean> login = new Retrofit2Callback<LoginBean>() {
        @Override
        public void onResponse(Call<Result<LoginBean>> call, Response<Result<LoginBean>> response) {
            if (response.isSuccessful()) {
                Result<LoginBean> result = response.body();
                // The header is saved only for code 200, yet success is posted below for any 2xx
                // reply, so observers must check result.code.
                if (result != null && 200 == result.code) {
                    LoginHelper.putAuthorization(response.headers().get("Authorization"));
                }
                setSuccessStatus(result);
            } else {
                super.onResponse(call, response);
            }
        }
    };

    public void login(@NonNull LifecycleOwner owner, @NonNull Observer<Resource<Result<LoginBean>>> observer) {
        login.observe(owner, observer);
    }

    public void login(@NonNull String accessToken, @NonNull String deviceToken) {
        login.setLoadingStatus(null);
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", accessToken);
        params.put("deviceToken", deviceToken);
        HttpClient.create(business_app_login.class).login(params).enqueue(login);
    }

    /**
     * Blocks the calling thread on execute, so it must not run on Android's main thread. Unlike
     * the async path, it also saves the login data.
     */
    public static void oneClickLogin(String accessToken, String deviceToken) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("accessToken", accessToken);
            params.put("deviceToken", deviceToken);
            Response<Result<LoginBean>> response = HttpClient.create(business_app_login.class).login(params).execute();
            if (response.isSuccessful()) {
                Result<LoginBean> result = response.body();
                if (result != null && 200 == result.code) {
                    LoginHelper.putAuthorization(response.headers().get("Authorization"));
                    LoginHelper.putLoginBean(result.data);
                }
            }
        } catch (IOException e) {
            // Network errors end here. A non-2xx reply or any other code is also silent, so the
            // caller gets no result either way.
            e.printStackTrace();
        }
    }
}
