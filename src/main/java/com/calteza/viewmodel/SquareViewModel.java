/*
 * Backs a square screen with two advert lists and a content list filtered by a caller-supplied
 * type. validList and getIconList are two instances of the same request class, each sent a
 * different fixed code. The observer given to observeValidList and the one given to
 * observeGetIconList are therefore attached to different objects. Every observe method attaches
 * the caller's Observer in XObserver plus a UIObserver.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.BusinessOperationAdvertValidList;
import com.calteza.http.http.SocialSocialContentCcclist;
import com.calteza.model.bean.response.BannerBean;
import com.calteza.model.bean.response.SquareListBean;

import java.util.List;

public class SquareViewModel extends ViewModel {

    private BusinessOperationAdvertValidList validList = new BusinessOperationAdvertValidList();
    private BusinessOperationAdvertValidList getIconList = new BusinessOperationAdvertValidList();
    private SocialSocialContentCcclist ccclist = new SocialSocialContentCcclist();

    public void observeValidList(LifecycleOwner lifecycleOwner, Observer<List<BannerBean>> observer) {
        validList.validList(lifecycleOwner, new XObserver<>(observer));
        validList.validList(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeGetIconList(LifecycleOwner lifecycleOwner, Observer<List<BannerBean>> observer) {
        getIconList.validList(lifecycleOwner, new XObserver<>(observer));
        getIconList.validList(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeCcclist(LifecycleOwner lifecycleOwner, Observer<SquareListBean> observer) {
        ccclist.ccclist(lifecycleOwner, new XObserver<>(observer));
        ccclist.ccclist(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void validList() {
        // The code string is fixed, so repeated calls send the same request.
        validList.validList("037005");
    }

    public void getIconList() {
        getIconList.validList("037003");
    }

    public void ccclist(String type) {
        // type is the only varying argument; 1 and Integer.MAX_VALUE are fixed.
        ccclist.ccclist(type, 1, Integer.MAX_VALUE);
    }

}
