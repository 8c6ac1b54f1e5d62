/*
 * Fetches one square detail header by id and hands the result to lifecycle-bound observers; one
 * Retrofit2Callback serves as both the thing observed and the Retrofit callback.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.social_socialContent_getById;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.SquareDetailHeaderBean;

public class SocialSocialContentGetById {

    private Retrofit2Callback<SquareDetailHeaderBean> getById = new Retrofit2Callback<>();

    public void getById(LifecycleOwner owner, Observer<Resource<Result<SquareDetailHeaderBean>>> observer) {
        getById.observe(owner, observer);
    }

    public void getById(String id) {
        // The loading status is set before the call is enqueued, so it always comes before any
        // response delivered to the same callback.
        getById.setLoadingStatus(null);
        HttpClient.create(social_socialContent_getById.class).getById(id).enqueue(getById);
    }

}
