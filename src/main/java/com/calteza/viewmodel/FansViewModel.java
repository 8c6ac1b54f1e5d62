/*
 * Fetches the users a given user follows and that user's fans. Each list uses its own request
 * object paired with an observe method, and both are typed to deliver a FansBean.
 */
package com.calteza.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.SocialSocialIpGetFans;
import com.calteza.http.http.SocialSocialIpGetFocus;
import com.calteza.model.bean.response.FansBean;

public class FansViewModel extends ViewModel {

    private SocialSocialIpGetFocus getFocus = new SocialSocialIpGetFocus();

    public void observeGetFocus(@NonNull LifecycleOwner owner, @NonNull Observer<FansBean> observer) {getFocus.getFocus(owner, new XObserver(observer));getFocus.getFocus(owner, new UIObserver(owner));}

    /**
     * Both calls pass 1 and Integer.MAX_VALUE after the user id, so neither list is paged here.
     */
    public void getFocus(String userId) {getFocus.getFocus(userId, 1, Integer.MAX_VALUE);}

    private SocialSocialIpGetFans getFans = new SocialSocialIpGetFans();

    public void observeGetFans(@NonNull LifecycleOwner owner, @NonNull Observer<FansBean> observer) {getFans.getFans(owner, new XObserver(observer));getFans.getFans(owner, new UIObserver(owner));}

    public void getFans(String userId) {getFans.getFans(userId, 1, Integer.MAX_VALUE);}

}
