/*
 * Message-centre ViewModel in which each pair of methods drives one request object. The observe
 * method registers the caller's Observer wrapped in an XObserver, plus a UIObserver on the same
 * LifecycleOwner, and the plain method sends the request. Three list requests (official, social,
 * business) return OfficialBean pages, and two unread-count requests return Integer values.
 * Separate calls insert a message and mark an account's messages as read. No request object is
 * used by more than one pair of methods.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.BusinessBusinessMessagePushGetBusinessList;
import com.calteza.http.http.BusinessBusinessMessagePushGetBusinessUnReadNum;
import com.calteza.http.http.BusinessBusinessMessagePushGetOfficialList;
import com.calteza.http.http.BusinessBusinessMessagePushGetSocialList;
import com.calteza.http.http.BusinessBusinessMessagePushGetSocialUnReadNum;
import com.calteza.http.http.BusinessBusinessMessagePushHasRead;
import com.calteza.http.http.BusinessBusinessMessagePushHasReadFull;
import com.calteza.http.http.BusinessImHistoryInsert;
import com.calteza.model.bean.response.OfficialBean;

public class IMViewModel extends ViewModel {
    private BusinessImHistoryInsert insert = new BusinessImHistoryInsert();
    private BusinessBusinessMessagePushHasRead hasRead = new BusinessBusinessMessagePushHasRead();
    private BusinessBusinessMessagePushGetOfficialList getOfficialList = new BusinessBusinessMessagePushGetOfficialList();
    private BusinessBusinessMessagePushGetSocialList getSocialList = new BusinessBusinessMessagePushGetSocialList();
    private BusinessBusinessMessagePushGetBusinessList getBusinessList = new BusinessBusinessMessagePushGetBusinessList();
    private BusinessBusinessMessagePushGetSocialUnReadNum getSocialUnReadNum = new BusinessBusinessMessagePushGetSocialUnReadNum();
    private BusinessBusinessMessagePushGetBusinessUnReadNum getBusinessUnReadNum = new BusinessBusinessMessagePushGetBusinessUnReadNum();
    private BusinessBusinessMessagePushHasReadFull hasReadFull = new BusinessBusinessMessagePushHasReadFull();
    /**
     * Registers on the insert request object, so it observes the outcome of insert(content).
     */
    public void observeGetFocus(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        insert.insert(lifecycleOwner, new XObserver<>(observer));
        insert.insert(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }
    /**
     * The official, social and business lists all deliver the same OfficialBean type.
     */
    public void observeGetOfficialList(LifecycleOwner lifecycleOwner, Observer<OfficialBean> observer){
        getOfficialList.getOfficialList(lifecycleOwner,new XObserver<>(observer));
        getOfficialList.getOfficialList(lifecycleOwner,new UIObserver<>(lifecycleOwner));
    }
    public void observeGetSocialList(LifecycleOwner lifecycleOwner, Observer<OfficialBean> observer){
        getSocialList.getSocialList(lifecycleOwner,new XObserver<>(observer));
        getSocialList.getSocialList(lifecycleOwner,new UIObserver<>(lifecycleOwner));
    }
    public void observeGetBusinessList(LifecycleOwner lifecycleOwner, Observer<OfficialBean> observer){
        getBusinessList.getBusinessList(lifecycleOwner,new XObserver<>(observer));
        getBusinessList.getBusinessList(lifecycleOwner,new UIObserver<>(lifecycleOwner));
    }
    /**
     * Unread counts arrive as Integer values, with one request for social messages and one for
     * business messages.
     */
    public void observeGetSocialUnReadNum(LifecycleOwner lifecycleOwner, Observer<Integer> observer){
        getSocialUnReadNum.getSocialUnReadNum(lifecycleOwner,new XObserver<>(observer));
        getSocialUnReadNum.getSocialUnReadNum(lifecycleOwner,new UIObserver<>(lifecycleOwner));
    }
    public void observeGetBusinessUnReadNum(LifecycleOwner lifecycleOwner, Observer<Integer> observer){
        getBusinessUnReadNum.getBusinessUnReadNum(lifecycleOwner,new XObserver<>(observer));
        getBusinessUnReadNum.getBusinessUnReadNum(lifecycleOwner,new UIObserver<>(lifecycleOwner));
    }

    public void observeHasReadFull(LifecycleOwner lifecycleOwner, Observer<Object> observer){
        hasReadFull.hasReadFull(lifecycleOwner,new XObserver<>(observer));
        hasReadFull.hasReadFull(lifecycleOwner,new UIObserver<>(lifecycleOwner));
    }
    /**
     * Forwards the content string to the insert request that observeGetFocus watches.
     */
    public void insert(String content){insert.insert(content);}
    /**
     * Requests page 1 with Integer.MAX_VALUE as the page size; this class never asks for a later
     * page, and the social and business lists below do the same.
     */
    public void getOfficialList(){
        getOfficialList.getOfficialList(1, Integer.MAX_VALUE);
    }
    public void getSocialList(){
        getSocialList.getSocialList(1, Integer.MAX_VALUE);
    }
    public void getBusinessList(){
        getBusinessList.getBusinessList(1, Integer.MAX_VALUE);
    }
    public void getSocialUnReadNum(){
        getSocialUnReadNum.getSocialUnReadNum();
    }
    public void getBusinessUnReadNum(){
        getBusinessUnReadNum.getBusinessUnReadNum();
    }
    /**
     * Marks messages as read for the given account; observeHasReadFull registers on the same
     * hasReadFull object.
     */
    public void hasReadFull(String account){
        hasReadFull.hasReadFull(account);
    }

}
