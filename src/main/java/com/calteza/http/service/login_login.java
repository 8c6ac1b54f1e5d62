package com.calteza.http.service;

import com.calteza.model.bean.response.LoginBean;
import com.calteza.model.bean.response.Result;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/login/login); created through HttpClient.create.
 */
public interface login_login {

    /**
     * SMS-code login: the body carries phone, code and the push deviceToken; the Authorization header of the
     * answer is the session token.
     */
    @POST("/business/login/login")
    Call<Result<LoginBean>> login(@Body Map<String, Object> body);
}
