/*
 * Backs settings actions: sending feedback, listing, adding and removing blacklist entries,
 * setting a do-not-disturb time window and loading a user by id. Each action has a request object.
 * observeX attaches the caller's Observer, wrapped in XObserver, to that object, and the plain
 * method with the same name sends the request with the caller's strings unchanged. Only
 * observeGetById also attaches a UIObserver; the other observe methods register the wrapped
 * observer alone.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.BusinessBusinessFeedbackInsert;
import com.calteza.http.http.BusinessBusinessUserBlacklistAddBlackList;
import com.calteza.http.http.BusinessBusinessUserBlacklistBlackList;
import com.calteza.http.http.BusinessBusinessUserBlacklistRemoveBlackList;
import com.calteza.http.http.BusinessBusinessUserBlacklistUserRelation;
import com.calteza.http.http.BusinessSysUserGetById;
import com.calteza.http.http.BusinessSysUserSetDisturbTime;
import com.calteza.model.bean.response.BlacklistBean;
import com.calteza.model.bean.response.UserBean;

public class SettingViewModel extends ViewModel {

    private BusinessBusinessFeedbackInsert feedbackInsert = new BusinessBusinessFeedbackInsert();
    /**
     * Listing, removing and adding use separate request objects, so each observe method is tied to
     * exactly one of them and results of one action are not attached to another action's observer.
     */
    private BusinessBusinessUserBlacklistBlackList blackList = new BusinessBusinessUserBlacklistBlackList();
    private BusinessBusinessUserBlacklistRemoveBlackList removeBlackList = new BusinessBusinessUserBlacklistRemoveBlackList();
    private BusinessBusinessUserBlacklistAddBlackList addBlackList = new BusinessBusinessUserBlacklistAddBlackList();
    private BusinessBusinessUserBlacklistUserRelation userRelation = new BusinessBusinessUserBlacklistUserRelation();
    private BusinessSysUserSetDisturbTime setDisturbTime = new BusinessSysUserSetDisturbTime();
    private BusinessSysUserGetById getById = new BusinessSysUserGetById();

    public void observeFeedbackInsert(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        feedbackInsert.insert(lifecycleOwner, new XObserver<>(observer));
    }

    public void observeBlackList(LifecycleOwner lifecycleOwner, Observer<BlacklistBean> observer) {
        blackList.blackList(lifecycleOwner, new XObserver<>(observer));
    }

    /**
     * Remove and add results arrive as String, while feedback and disturb-time results arrive as
     * Object, so callers need different observer types for them.
     */
    public void observeRemoveBlackList(LifecycleOwner lifecycleOwner, Observer<String> observer) {
        removeBlackList.removeBlackList(lifecycleOwner, new XObserver<>(observer));
    }

    public void observeAddBlackList(LifecycleOwner lifecycleOwner, Observer<String> observer) {
        addBlackList.addBlackList(lifecycleOwner, new XObserver<>(observer));
    }

    public void observeSetDisturbTime(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        setDisturbTime.setDisturbTime(lifecycleOwner, new XObserver<>(observer));
    }

    public void observeGetById(LifecycleOwner lifecycleOwner, Observer<UserBean> observer) {
        getById.getById(lifecycleOwner, new XObserver<>(observer));
        getById.getById(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void feedbackInsert(String feedback) {
        feedbackInsert.insert(feedback);
    }

    public void blackList() {
        // Passes 1 and Integer.MAX_VALUE, the largest int, as fixed arguments, so the request
        // never changes between calls.
        blackList.blackList(1, Integer.MAX_VALUE);
    }

    /**
     * ids is forwarded as a single string; joining several ids into it is left to the caller.
     */
    public void removeBlackList(String ids) {
        removeBlackList.removeBlackList(ids);
    }

    public void addBlackList(String ids) {
        addBlackList.addBlackList(ids);
    }

    /**
     * All three strings go through as given; nothing here checks that startTime precedes endTime
     * or that the values are non-null.
     */
    public void setDisturbTime(String startTime, String endTime, String personalId) {
        setDisturbTime.setDisturbTime(startTime, endTime, personalId);
    }

    /**
     * Takes no argument, so every call sends the same request.
     */
    public void getById() {
        getById.getById();
    }

}
