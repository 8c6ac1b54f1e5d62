/*
 * Sends a comment insert request and publishes its result through an observable callback. Callers
 * first subscribe with the two-argument insert and then call the five-argument insert. That call
 * marks loading, builds the body map, and enqueues the request with the shared callback as its
 * result sink.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.social_socialContentComments_insert;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a comment on a square post, or a reply to a comment, sent as a map payload.
 */
public class socialSocialContentCommentsInsert {

    /**
     * A single callback serves every send from this instance, so each observer sees the result of
     * every request made through it.
     */
    private Retrofit2Callback<Object> insert = new Retrofit2Callback<>();

    public void insert(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        insert.observe(owner, observer);
    }

    /**
     * The keys are those of a comment record (SquareDetailCommentBean.Item): the post, the
     * writer's and the addressee's user ip, the text, and the comment it is filed under.
     */
    public void insert(String contentId, String masterCommentsIp, String slaveCommentsIp, String commentsContent, String parentId) {
        // Loading is set before enqueueing, so observers see it before any success or error
        // arrives.
        insert.setLoadingStatus(null);
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("masterCommentsIp", masterCommentsIp);
        map.put("slaveCommentsIp", slaveCommentsIp);
        map.put("commentsContent", commentsContent);
        map.put("parentId", parentId);
        HttpClient.create(social_socialContentComments_insert.class).insert(map).enqueue(insert);
    }
}
