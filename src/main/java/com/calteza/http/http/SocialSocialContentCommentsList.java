/*
 * Requests a page of comments for one content id, returned as a SquareDetailCommentBean through
 * one shared callback. Observers register through the owner/observer overload; the three-argument
 * overload passes contentId, page and size straight through.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.social_socialContentComments_list;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.SquareDetailCommentBean;

public class SocialSocialContentCommentsList {
    private Retrofit2Callback<SquareDetailCommentBean> list = new Retrofit2Callback<>();

    public void list(LifecycleOwner owner, Observer<Resource<Result<SquareDetailCommentBean>>> observer) {
        list.observe(owner, observer);
    }

    /**
     * Loading is set first so it precedes the asynchronous response on the same callback.
     */
    public void list(String contentId, Integer page, Integer size) {
        list.setLoadingStatus(null);
        HttpClient.create(social_socialContentComments_list.class).list(contentId, page, size)
                .enqueue(list);
    }
}
