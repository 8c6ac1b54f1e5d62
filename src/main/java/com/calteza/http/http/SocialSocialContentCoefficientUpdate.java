/*
 * Sends a content-coefficient update as a multipart request built from a type, an IP string and a
 * content id. Three callbacks exist, each with its own observer registration, but update enqueues
 * only on follow, so only observers registered through follow receive its loading state and
 * result.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.social_socialContentCoefficient_update;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.util.Arrays;
import java.util.List;

import okhttp3.MultipartBody;

public class SocialSocialContentCoefficientUpdate {
    /**
     * Receives both the loading state and the response of every update call.
     */
    private Retrofit2Callback<Object> follow = new Retrofit2Callback<>();
    private Retrofit2Callback<Object> share = new Retrofit2Callback<>();
    private Retrofit2Callback<Object> views = new Retrofit2Callback<>();

    public void follow(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        follow.observe(owner, observer);
    }

    public void share(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        share.observe(owner, observer);
    }

    public void views(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        views.observe(owner, observer);
    }

    /**
     * The type string is sent as given; the same method serves every type and always reports
     * through follow.
     */
    public void update(String type, String ip, String contentId) {
        follow.setLoadingStatus(null);
        // Arrays.asList yields a fixed-size list holding the three form parts in the order type,
        // ip, contentId.
        List<MultipartBody.Part> parts = Arrays.asList(MultipartBody.Part.createFormData("type", type),
                MultipartBody.Part.createFormData("ip", ip),
                MultipartBody.Part.createFormData("contentId", contentId));
        HttpClient.create(social_socialContentCoefficient_update.class).update(parts)
                .enqueue(follow);
    }
}
