/*
 * Loads the user profile, either asynchronously for lifecycle observers or synchronously as text.
 * The asynchronous path stores each received UserBean as JSON through UserHelper before passing
 * the resource on. The static execute issues its own call and skips both the shared callback and
 * that storage.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_sys_user_getById;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.UserBean;
import com.calteza.storage.UserHelper;
import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Response;

/**
 * 个人信息
 */
public class BusinessSysUserGetById {
    private Retrofit2Callback<UserBean> getById = new Retrofit2Callback<>();

    public void getById(LifecycleOwner owner, Observer<Resource<Result<UserBean>>> observer) {
        // 加工一次，存储到本地
        getById.observe(owner, new Observer<Resource<Result<UserBean>>>() {
            @Override
            public void onChanged(Resource<Result<UserBean>> resource) {
                // Storage is skipped when the Result or its UserBean is null, but the resource is
                // still forwarded below, so empty results reach the caller too.
                if (resource.data != null) {
                    // 存储用户信息
                    if (resource.data.data != null) {
                        // Only a non-null UserBean is serialized, so a Result without data leaves
                        // the stored JSON as it was.
                        String userJson = new Gson().toJson(resource.data.data);
                        UserHelper.saveJson(userJson);
                    }
                }
                // 原通道返回
                observer.onChanged(resource);
            }
        });
    }

    public void getById() {
        getById.setLoadingStatus(null);
        HttpClient.create(business_sys_user_getById.class)
                .getById()
                .enqueue(getById);
    }

    /**
     * Synchronous fetch of the response body text. It blocks the calling thread, so it must
     * not run on the main thread.
     */
    public static String execute() {
        try {
            // This is a fresh call, separate from the getById field, so registered observers are
            // not notified and UserHelper does not store this result.
            Response<?> response = HttpClient.create(business_sys_user_getById.class)
                    .getById()
                    .execute();
            // A success returns the body re-serialized with Gson, while a non-success status
            // returns the raw error body text. Callers get a string either way and must tell the
            // two apart themselves.
            if (response.isSuccessful()) {
                return new Gson().toJson(response.body());
            }
            return response.errorBody().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is reached only after an IOException from the call or from reading the error body,
        // so null means the exchange failed.
        return null;
    }

}
