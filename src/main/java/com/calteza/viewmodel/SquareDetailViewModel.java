/*
 * Backs a post's detail screen: loading the post, listing top-level comments and replies, posting
 * and deleting comments, and updating the post's state. It also handles a relation insert and
 * three counter updates. Each action owns a request object. observeX attaches the caller's
 * Observer wrapped in XObserver, and for every action except follow, share and views it also
 * attaches a UIObserver built from the lifecycle owner. Trigger methods forward their strings
 * unchanged, adding fixed numbers for the two lists and a fixed first argument for the counters.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.SocialSocialContentCoefficientUpdate;
import com.calteza.http.http.SocialSocialContentCommentsDeleteById;
import com.calteza.http.http.SocialSocialContentCommentsList;
import com.calteza.http.http.SocialSocialContentCommentsZlist;
import com.calteza.http.http.SocialSocialContentGetById;
import com.calteza.http.http.SocialSocialContentUpdate;
import com.calteza.http.http.SocialSocialRelationIpInsert;
import com.calteza.http.http.socialSocialContentCommentsInsert;
import com.calteza.model.bean.response.SquareDetailCommentBean;
import com.calteza.model.bean.response.SquareDetailHeaderBean;

public class SquareDetailViewModel extends ViewModel {

    private SocialSocialContentGetById getById = new SocialSocialContentGetById();
    private SocialSocialContentCommentsList list = new SocialSocialContentCommentsList();
    private SocialSocialContentCommentsZlist zlist = new SocialSocialContentCommentsZlist();
    private SocialSocialRelationIpInsert ipInsert = new SocialSocialRelationIpInsert();
    private socialSocialContentCommentsInsert insert = new socialSocialContentCommentsInsert();
    private SocialSocialContentCommentsDeleteById deleteById = new SocialSocialContentCommentsDeleteById();
    private SocialSocialContentUpdate update = new SocialSocialContentUpdate();
    /**
     * follow, share and views are three instances of one class. Keeping them apart lets
     * observeFollow, observeShare and observeViews each attach to its own object, which the
     * matching trigger method then updates.
     */
    private SocialSocialContentCoefficientUpdate follow = new SocialSocialContentCoefficientUpdate();
    private SocialSocialContentCoefficientUpdate share = new SocialSocialContentCoefficientUpdate();
    private SocialSocialContentCoefficientUpdate views = new SocialSocialContentCoefficientUpdate();

    public void observeGetById(LifecycleOwner lifecycleOwner, Observer<SquareDetailHeaderBean> observer) {
        getById.getById(lifecycleOwner, new XObserver<>(observer));
        getById.getById(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeIpInsert(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        ipInsert.insert(lifecycleOwner, new XObserver<>(observer));
        ipInsert.insert(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeList(LifecycleOwner lifecycleOwner, Observer<SquareDetailCommentBean> observer) {
        list.list(lifecycleOwner, new XObserver<>(observer));
        list.list(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeZlist(LifecycleOwner lifecycleOwner, Observer<SquareDetailCommentBean> observer) {
        zlist.zlist(lifecycleOwner, new XObserver<>(observer));
        zlist.zlist(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeInsert(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        insert.insert(lifecycleOwner, new XObserver<>(observer));
        insert.insert(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeDeleteById(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        deleteById.deleteById(lifecycleOwner, new XObserver<>(observer));
        deleteById.deleteById(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeUpdate(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        update.update(lifecycleOwner, new XObserver<>(observer));
        update.update(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void getById(String ids) {
        getById.getById(ids);
    }

    public void ipInsert(String contentId, String ipUserId) {
        ipInsert.insert(contentId, ipUserId);
    }

    public void list(String contentId) {
        // 1 and Integer.MAX_VALUE are fixed, so only contentId varies between calls.
        list.list(contentId, 1, Integer.MAX_VALUE);
    }

    public void zlist(String parentId, String parentCommentId) {
        // parentId and parentCommentId are the only arguments that vary; the fixed numbers match
        // those in list.
        zlist.zlist(parentId, parentCommentId, 1, Integer.MAX_VALUE);
    }

    public void insert(String contentId, String parentContentId, String parentId, String parentCommentUserId, String parentCommentId) {
        // All five ids are passed positionally in the same order; because all are String, swapping
        // two of them still compiles.
        insert.insert(contentId, parentContentId, parentId, parentCommentUserId, parentCommentId);
    }

    public void deleteById(String contentId) {
        deleteById.deleteById(contentId);
    }

    public void update(String state, String contentId) {
        // state goes first, then contentId; both are plain strings, so a swapped call still
        // compiles.
        update.update(state, contentId);
    }

    // 关注
    public void observeFollow(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        // Each counter instance is observed through its own method name (follow, share or views)
        // but triggered through update on the same object. The observer registered here therefore
        // receives only results from this instance.
        follow.follow(lifecycleOwner, new XObserver<>(observer));
    }

    // 分享
    public void observeShare(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        share.share(lifecycleOwner, new XObserver<>(observer));
    }

    // 浏览量
    public void observeViews(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        views.views(lifecycleOwner, new XObserver<>(observer));
    }

    // 关注
    public void follow(String ids, String contentId) {
        // The first argument is "0" here, "1" in share and "2" in views; ids and contentId follow
        // in the same order in all three.
        follow.update("0", ids, contentId);
    }

    // 分享
    public void share(String ids, String contentId) {
        share.update("1", ids, contentId);
    }

    // 浏览量
    public void views(String ids, String contentId) {
        views.update("2", ids, contentId);
    }

}
