/*
 * Posts an intention record with a consumer nickname, house address, remark and service id, and
 * delivers the untyped Object result to observers. The instance's single Retrofit2Callback is both
 * the target of the enqueue in appInsert(String, String, String, String) and the source watched by
 * appInsert(LifecycleOwner, Observer). Repeated calls on one instance therefore report through the
 * same observers.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessIntention_appInsert;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

public class BusinessBusinessIntentionAppInsert {
    private Retrofit2Callback<Object> appInsert;

    {
        appInsert = new Retrofit2Callback<>();
    }

    public void appInsert(String consumerNickName, String consumerHouseAddress, String consumerRemark, String serviceId) {
        appInsert.setLoadingStatus(null);

        // All four fields are sent in one map; a null value stays in the map as a null entry.
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("consumerNickName", consumerNickName);
        map.put("consumerHouseAddress", consumerHouseAddress);
        map.put("consumerRemark", consumerRemark);
        map.put("serviceId", serviceId);

        HttpClient.create(business_businessIntention_appInsert.class)
                .appInsert(map)
                .enqueue(appInsert);
    }

    public void appInsert(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        appInsert.observe(owner, observer);
    }
}
