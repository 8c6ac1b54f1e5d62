/*
 * Backs a screen that loads adverts (BannerBean) and mall entries (TradeBean) and sends a purchase
 * intention. Each observe method wraps the screen's observer in an XObserver, which passes on only
 * successful code-200 data. Each also adds a UIObserver that shows the loading dialog during the
 * request. The matching plain method then sends the request, so observers should be registered
 * first.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.BusinessBusinessIntentionAppInsert;
import com.calteza.http.http.BusinessOperationAdvertValidList;
import com.calteza.http.http.BusinessOperationServiceMallSearchMall;
import com.calteza.model.bean.response.BannerBean;
import com.calteza.model.bean.response.TradeBean;

import java.util.List;

public class TradeViewModel extends ViewModel {

    private BusinessOperationAdvertValidList validList;
    private BusinessOperationServiceMallSearchMall searchMall;
    private BusinessBusinessIntentionAppInsert appInsert;

    {
        validList = new BusinessOperationAdvertValidList();
        searchMall = new BusinessOperationServiceMallSearchMall();
        appInsert = new BusinessBusinessIntentionAppInsert();
    }

    public void observeValidList(LifecycleOwner owner, Observer<List<BannerBean>> observer) {
        validList.validList(owner, new XObserver<>(observer));
        validList.validList(owner, new UIObserver<>(owner));
    }

    /**
     * 服务机构
     */
    public void observeSearchMall(LifecycleOwner owner, Observer<List<TradeBean>> observer) {
        searchMall.searchMall(owner, new XObserver<>(observer));
        searchMall.searchMall(owner, new UIObserver<>(owner));
    }

    /**
     * 提交购买意向
     */
    public void observePurchase(LifecycleOwner owner, Observer<Object> observer) {
        appInsert.appInsert(owner, new XObserver<>(observer));
        appInsert.appInsert(owner, new UIObserver<>(owner));
    }

    public void validList() {
        // The advert request always uses this fixed code; no caller can choose another.
        validList.validList("037008");
    }

    public void searchMall() {
        // Always passes 1 and Integer.MAX_VALUE, so every call repeats the same request and no
        // later page is ever asked for.
        searchMall.searchMall(1, Integer.MAX_VALUE);
    }

    /**
     * All four values go to the request unchanged as strings; nothing is checked here.
     */
    public void purchase(String agentName, String itemId, String expectTotalPrice, String phone) {
        appInsert.appInsert(agentName, itemId, expectTotalPrice, phone);
    }
}
