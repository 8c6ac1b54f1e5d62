/*
 * Sends a seller's refusal of a reservation, using the reservation id and a reason, and exposes
 * the String result to observers. One Retrofit2Callback per instance receives the enqueued reply
 * and backs the observe overload. Observers therefore need to be registered on the same object
 * whose refuseReserve(String, String) is called.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessHouseReserve_refuseReserve;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

public class BusinessBusinessHouseReserveRefuseReserve {
    private Retrofit2Callback<String> refuseReserve;

    {
        refuseReserve = new Retrofit2Callback<>();
    }

    /**
    *@param id descp id <br/>
    *@param sellerRefuseReason descp 卖家拒绝原因 
    */
    public void refuseReserve(String id, String sellerRefuseReason) {
        refuseReserve.setLoadingStatus(null);

        // Both keys are put even when a value is null; the reason is not trimmed or checked for
        // emptiness.
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("sellerRefuseReason", sellerRefuseReason);

        HttpClient.create(business_businessHouseReserve_refuseReserve.class)
                .refuseReserve(map)
                .enqueue(refuseReserve);
    }

    public void refuseReserve(LifecycleOwner owner, Observer<Resource<Result<String>>> observer) {
        refuseReserve.observe(owner, observer);
    }
}
