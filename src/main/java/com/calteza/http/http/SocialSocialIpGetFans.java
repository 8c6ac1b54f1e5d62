/*
 * Fetches one page of a user's fans as a FansBean and passes it to observers registered on the
 * shared Retrofit2Callback.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.social_socialIp_getFans;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.FansBean;
import com.calteza.model.bean.response.Result;

public class SocialSocialIpGetFans {

    private Retrofit2Callback<FansBean> getFans = new Retrofit2Callback<>();

    public void getFans(LifecycleOwner owner, Observer<Resource<Result<FansBean>>> observer) {
        getFans.observe(owner, observer);
    }

    public void getFans(String userIndex, Integer pageNum, Integer pageSize) {
        getFans.setLoadingStatus(null);
        // Each call re-creates the service proxy but enqueues on the same callback, so pages from
        // repeated calls reach the same observers.
        HttpClient.create(social_socialIp_getFans.class).getFans(userIndex, pageNum, pageSize).enqueue(getFans);
    }

}
