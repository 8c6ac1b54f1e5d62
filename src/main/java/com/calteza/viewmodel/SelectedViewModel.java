/*
 * Backs a screen that loads five feeds: two advert lists, a news list, a pinned social-content
 * list and a house list. Each feed has its own request object. An observeX method attaches two
 * things to that object: the caller's Observer wrapped in XObserver, and a UIObserver built from
 * the lifecycle owner. The trigger method with the matching name then sends the request with fixed
 * arguments. Trigger methods take no parameters, so every call sends the same request.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.BusinessOperationAdvertValidList;
import com.calteza.http.http.HouseInfoList7th;
import com.calteza.http.http.OperationNewsFeignListByTypes;
import com.calteza.http.http.SocialSocialContentGetTopFlagList;
import com.calteza.model.bean.response.BannerBean;
import com.calteza.model.bean.response.HomeBean;
import com.calteza.model.bean.response.NewsBean;
import com.calteza.model.bean.response.SquareListBean;

import java.util.List;

public class SelectedViewModel extends ViewModel {

    private BusinessOperationAdvertValidList banner = new BusinessOperationAdvertValidList();
    private OperationNewsFeignListByTypes news = new OperationNewsFeignListByTypes();
    /**
     * A second instance of the same class as banner. observeActivity and activity therefore work
     * on an object separate from the banner pair, and each observer is attached only to its own
     * object.
     */
    private BusinessOperationAdvertValidList activity = new BusinessOperationAdvertValidList();
    private SocialSocialContentGetTopFlagList getTopFlagList = new SocialSocialContentGetTopFlagList();
    private HouseInfoList7th list7th = new HouseInfoList7th();

    public void observeBanner(LifecycleOwner lifecycleOwner, Observer<List<BannerBean>> observer) {
        banner.validList(lifecycleOwner, new XObserver<>(observer));
        banner.validList(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeNews(LifecycleOwner lifecycleOwner, Observer<NewsBean> observer) {
        news.listByTypes(lifecycleOwner, new XObserver<>(observer));
        news.listByTypes(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeActivity(LifecycleOwner lifecycleOwner, Observer<List<BannerBean>> observer) {
        activity.validList(lifecycleOwner, new XObserver<>(observer));
        activity.validList(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeSquare(LifecycleOwner lifecycleOwner, Observer<List<SquareListBean.Square>> observer) {
        getTopFlagList.getTopFlagList(lifecycleOwner, new XObserver<>(observer));
        getTopFlagList.getTopFlagList(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeList7th(LifecycleOwner lifecycleOwner, Observer<HomeBean.List7th> observer) {
        list7th.list7th(lifecycleOwner, new XObserver<>(observer));
        list7th.list7th(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void banner() {
        banner.validList("037004");
    }

    public void news() {
        // Sends the same comma-joined pair of type codes, with 1 and 10, on every call.
        news.listByTypes("030001,030002", 1, 10);
    }

    public void activity() {
        activity.validList("037002");
    }

    public void square() {
        getTopFlagList.getTopFlagList("1");
    }

    public void list7th() {
        list7th.list7th(1, 10, 1);
    }

}
