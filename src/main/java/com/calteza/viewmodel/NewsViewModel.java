/*
 * News ViewModel. The advert list (as BannerBean), news lists by type, a single news item, the
 * tips search and one code-set lookup each go through their own request object. Observe methods
 * wrap the caller's observer in an XObserver and add a UIObserver on the same LifecycleOwner,
 * while request methods send the call. Every list request asks for page 1 with Integer.MAX_VALUE
 * as the page size.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.BusinessOperationAdvertValidList;
import com.calteza.http.http.BusinessOperationKnowBaseSearchList;
import com.calteza.http.http.OperationNewsFeignListByTypes;
import com.calteza.http.http.OperationNewsGetById;
import com.calteza.http.http.RCacheGetRCacheAllCodeSetInfo;
import com.calteza.model.bean.response.BannerBean;
import com.calteza.model.bean.response.NewsBean;
import com.calteza.model.bean.response.NewsDetailBean;

import java.util.List;

public class NewsViewModel extends ViewModel {
    private BusinessOperationAdvertValidList validList = new BusinessOperationAdvertValidList();
    private OperationNewsFeignListByTypes listByTypes = new OperationNewsFeignListByTypes();
    private OperationNewsGetById getById = new OperationNewsGetById();
    private RCacheGetRCacheAllCodeSetInfo getRCacheAllCodeSetInfo = new RCacheGetRCacheAllCodeSetInfo();
    private BusinessOperationKnowBaseSearchList tips = new BusinessOperationKnowBaseSearchList();

    public void observeValidList(LifecycleOwner lifecycleOwner, Observer<List<BannerBean>> observer) {
        validList.validList(lifecycleOwner, new XObserver<>(observer));
        validList.validList(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeListByTypes(LifecycleOwner lifecycleOwner, Observer<NewsBean> observer) {
        listByTypes.listByTypes(lifecycleOwner, new XObserver<>(observer));
        listByTypes.listByTypes(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeGetById(LifecycleOwner lifecycleOwner, Observer<NewsDetailBean> observer) {
        getById.getById(lifecycleOwner, new XObserver<>(observer));
        getById.getById(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeTips(LifecycleOwner lifecycleOwner, Observer<NewsBean> observer) {
        tips.searchList(lifecycleOwner, new XObserver<>(observer));
        tips.searchList(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void validList() {
        // Uses a different fixed code from HouseViewModel.validList, so the two screens send
        // different codes through the same request type.
        validList.validList("037006");
    }

    public void listByTypes(String dictCode) {
        listByTypes.listByTypes(dictCode, 1, Integer.MAX_VALUE);
    }

    /**
     * publishIdCode selects the item, and observeGetById receives it as a NewsDetailBean.
     */
    public void getById(String publishIdCode) {
        getById.getById(publishIdCode);
    }

    /**
     * Sends an empty first argument with page 1 and the largest page size; the result is observed
     * as NewsBean, the same type as listByTypes.
     */
    public void tips() {
        tips.searchList("", 1, Integer.MAX_VALUE);
    }

    /**
     * Asks for a single code set; unlike HouseViewModel, no callback here splits the response into
     * filter lists.
     */
    public void getRCacheAllCodeSetInfo() {
        getRCacheAllCodeSetInfo.getRCacheAllCodeSetInfo("3043");
    }
}
