/*
 * Requests a page of square-list content for a content id, with the result delivered as a
 * SquareListBean through one shared callback. Observers attach with the owner/observer overload;
 * the three-argument overload forwards contentId, page and size unchanged.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.social_socialContent_ccclist;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.SquareListBean;

public class SocialSocialContentCcclist {

    private Retrofit2Callback<SquareListBean> ccclist = new Retrofit2Callback<>();

    public void ccclist(LifecycleOwner owner, Observer<Resource<Result<SquareListBean>>> observer) {
        ccclist.observe(owner, observer);
    }

    /**
     * Each call sets the loading state and then enqueues, reusing the same callback.
     */
    public void ccclist(String contentId, Integer page, Integer size) {
        ccclist.setLoadingStatus(null);
        HttpClient.create(social_socialContent_ccclist.class).ccclist(contentId, page, size)
                .enqueue(ccclist);
    }
}
