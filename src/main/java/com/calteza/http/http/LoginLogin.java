/*
 * Logs in with a phone number, code and device token, and on success stores the returned
 * authorization header and login data through LoginHelper before notifying observers. The callback
 * overrides onResponse so the storing and toasting happen first, and it then publishes the body to
 * the same observers registered through the owner/observer overload.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.login_login;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.LoginBean;
import com.calteza.model.bean.response.Result;
import com.calteza.storage.LoginHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class LoginLogin {

    /**
     * Success responses are handled here; any other HTTP status is passed to the base onResponse
     * unchanged.
     */
    private Retrofit2Callback<LoginBean> login = new Retrofit2Callback<LoginBean>() {
        @Override
        public void onResponse(Call<Result<LoginBean>> call, Response<Result<LoginBean>> response) {
            if (response.isSuccessful()) {
                Result<LoginBean> result = response.body();
                // A code of 200 in the body stores the Authorization header and the data. If the
                // header is absent, get returns null and that null is what gets stored.
                if (result != null && 200 == result.code) {
                    LoginHelper.putAuthorization(response.headers().get("Authorization"));
                    LoginHelper.putLoginBean(result.data);
                }

                // A non-200 body code shows the server's message as a short toast instead of
                // storing anything.
                if (result != null && 200 != result.code) {
                    ToastUtils.showShort(result.message);
                }

                // Runs for every successful HTTP response whatever the body code, including a null
                // body, so observers must check the code themselves.
                setSuccessStatus(result);
            } else
                super.onResponse(call, response);
        }
    };

    public void login(LifecycleOwner owner, Observer<Resource<Result<LoginBean>>> observer) {
        login.observe(owner, observer);
    }

    /**
     * The three values travel in one map under the keys phone, code and deviceToken.
     */
    public void login(String phone, String code, String deviceToken) {
        login.setLoadingStatus(null);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("deviceToken", deviceToken);

        HttpClient.create(login_login.class).login(map)
                .enqueue(login);
    }
}
