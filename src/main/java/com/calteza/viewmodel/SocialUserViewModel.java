/*
 * Backs a user's public profile: loading the profile by personalId, following, listing the user's
 * houses and posts, and deleting a relation by id. Each action pairs an observeX method with a
 * trigger method. The observeX method attaches the caller's Observer, wrapped in XObserver, to
 * that action's request object, and the trigger method sends the request. observeGetUserHouse,
 * observePersonalList and observeDeleteById also attach a UIObserver; observeGetByUserIndex and
 * observeFollow do not.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.BusinessHouseInfoGetUserHouse;
import com.calteza.http.http.SocialSocialContentPersonalList;
import com.calteza.http.http.SocialSocialIpGetByUserIndex;
import com.calteza.http.http.SocialSocialRelationIpDeleteById;
import com.calteza.http.http.SocialSocialRelationIpInsert;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.model.bean.response.SocialUserBean;
import com.calteza.model.bean.response.SquareListBean;

import java.util.List;

public class SocialUserViewModel extends ViewModel {

    private SocialSocialIpGetByUserIndex getByUserIndex = new SocialSocialIpGetByUserIndex();
    /**
     * The field is named follow, but its class is the relation-insert request; observeFollow and
     * follow both use this one object.
     */
    private SocialSocialRelationIpInsert follow = new SocialSocialRelationIpInsert();
    private SocialSocialContentPersonalList personalList = new SocialSocialContentPersonalList();
    private BusinessHouseInfoGetUserHouse getUserHouse = new BusinessHouseInfoGetUserHouse();
    private SocialSocialRelationIpDeleteById deleteById = new SocialSocialRelationIpDeleteById();

    public void observeGetByUserIndex(LifecycleOwner lifecycleOwner, Observer<SocialUserBean> observer) {
        getByUserIndex.getByUserIndex(lifecycleOwner, new XObserver<>(observer));
    }

    public void observeFollow(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        follow.insert(lifecycleOwner, new XObserver<>(observer));
    }

    public void observeGetUserHouse(LifecycleOwner lifecycleOwner, Observer<List<HouseBean>> observer) {
        getUserHouse.getUserHouse(lifecycleOwner, new XObserver<>(observer));
        getUserHouse.getUserHouse(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observePersonalList(LifecycleOwner lifecycleOwner, Observer<SquareListBean> observer) {
        personalList.personalList(lifecycleOwner, new XObserver<>(observer));
        personalList.personalList(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeDeleteById(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        deleteById.deleteById(lifecycleOwner, new XObserver<>(observer));
        deleteById.deleteById(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void getByUserIndex(String personalId) {
        getByUserIndex.getByUserIndex(personalId);
    }

    public void follow(String personalId,String ids) {
        // personalId and ids are passed to insert in that order; both are String, so swapped
        // arguments still compile.
        follow.insert(personalId, ids);
    }

    public void getUserHouse(String personalId) {
        getUserHouse.getUserHouse(personalId);
    }

    public void personalList(String personalId) {
        // The numeric arguments are fixed at 1 and Integer.MAX_VALUE, so only personalId varies
        // between calls.
        personalList.personalList(personalId, 1, Integer.MAX_VALUE);
    }

    /**
     * ids is passed unchanged to deleteById.
     */
    public void deleteById(String ids) {
        deleteById.deleteById(ids);
    }

}
