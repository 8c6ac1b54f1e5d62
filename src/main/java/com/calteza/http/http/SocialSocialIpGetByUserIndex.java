/*
 * Looks up a social user by user index and delivers the SocialUserBean result to lifecycle
 * observers through the Retrofit2Callback the call is enqueued on.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.social_socialIp_getByUserIndex;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.SocialUserBean;

public class SocialSocialIpGetByUserIndex {

    private Retrofit2Callback<SocialUserBean> getByUserIndex = new Retrofit2Callback<>();

    public void getByUserIndex(LifecycleOwner owner, Observer<Resource<Result<SocialUserBean>>> observer) {
        getByUserIndex.observe(owner, observer);
    }

    public void getByUserIndex(String userIndex) {
        getByUserIndex.setLoadingStatus(null);
        // A new service proxy is created from HttpClient on each call, while the callback field
        // stays the same across calls.
        HttpClient.create(social_socialIp_getByUserIndex.class).getByUserIndex(userIndex).enqueue(getByUserIndex);
    }

}
