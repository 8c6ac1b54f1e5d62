/*
 * Requests a page of comments for a content id and a type, using the same SquareDetailCommentBean
 * result as the plain comment list. Observers attach through the owner/observer overload; the
 * four-argument overload forwards contentId, type, page and size unchanged.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.social_socialContentComments_zlist;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.SquareDetailCommentBean;

public class SocialSocialContentCommentsZlist {

    private Retrofit2Callback<SquareDetailCommentBean> zlist = new Retrofit2Callback<>();

    public void zlist(LifecycleOwner owner, Observer<Resource<Result<SquareDetailCommentBean>>> observer) {
        zlist.observe(owner, observer);
    }

    /**
     * Each call reuses the single callback, so every registered observer receives each page.
     */
    public void zlist(String contentId, String type, Integer page, Integer size) {
        zlist.setLoadingStatus(null);
        HttpClient.create(social_socialContentComments_zlist.class).zlist(contentId, type, page, size)
                .enqueue(zlist);
    }
}
