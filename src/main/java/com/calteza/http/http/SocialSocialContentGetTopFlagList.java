/*
 * Loads the list of squares for a top flag and delivers it, wrapped in Resource and Result, to
 * observers registered on the same Retrofit2Callback that the request is enqueued on.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.social_socialContent_getTopFlagList;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.SquareListBean;

import java.util.List;

public class SocialSocialContentGetTopFlagList {

    /**
     * Every request from this instance shares this callback, so responses to overlapping
     * getTopFlagList calls all reach the same observers.
     */
    private Retrofit2Callback<List<SquareListBean.Square>> getTopFlagList = new Retrofit2Callback<>();

    public void getTopFlagList(LifecycleOwner owner, Observer<Resource<Result<List<SquareListBean.Square>>>> observer) {
        getTopFlagList.observe(owner, observer);
    }

    public void getTopFlagList(String topFlag) {
        getTopFlagList.setLoadingStatus(null);
        HttpClient.create(social_socialContent_getTopFlagList.class).getTopFlagList(topFlag).enqueue(getTopFlagList);
    }

}
