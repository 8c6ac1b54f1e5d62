/*
 * Looks up a list of TradeBean entries for a trade id and level. searchMall(owner, observer)
 * subscribes to the shared callback. searchMall(tradeId, level) marks it loading and queues the
 * call, and the list result arrives at those subscribers.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_operationServiceMall_searchMall;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.TradeBean;

import java.util.List;

public class BusinessOperationServiceMallSearchMall {
    private Retrofit2Callback<List<TradeBean>> searchMall = new Retrofit2Callback<>();

    public void searchMall(LifecycleOwner owner, Observer<Resource<Result<List<TradeBean>>>> observer) {
        searchMall.observe(owner, observer);
    }

    /**
     * Both arguments are boxed Integers passed through unchanged, so a null reaches the service
     * method as is.
     */
    public void searchMall(Integer tradeId, Integer level) {
        searchMall.setLoadingStatus(null);
        HttpClient.create(business_operationServiceMall_searchMall.class)
                .searchMall(tradeId, level)
                .enqueue(searchMall);
    }
}
