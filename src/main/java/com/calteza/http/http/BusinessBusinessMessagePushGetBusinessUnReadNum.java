/*
 * Asks for the business unread count as an Integer and makes the result available to observers. No
 * request parameters are sent. The one Retrofit2Callback both receives the enqueued reply and
 * backs the observe overload, so each refresh reaches observers registered on this object.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessMessagePush_getBusinessUnReadNum;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

public class BusinessBusinessMessagePushGetBusinessUnReadNum {
    private Retrofit2Callback<Integer> getBusinessUnReadNum;

    {
        getBusinessUnReadNum = new Retrofit2Callback<>();
    }

    /**
     * Can be called repeatedly to refresh the count; each call resets the loading status first.
     */
    public void getBusinessUnReadNum() {
        getBusinessUnReadNum.setLoadingStatus(null);

        HttpClient.create(business_businessMessagePush_getBusinessUnReadNum.class)
                .getBusinessUnReadNum()
                .enqueue(getBusinessUnReadNum);
    }

    public void getBusinessUnReadNum(LifecycleOwner owner, Observer<Resource<Result<Integer>>> observer) {
        getBusinessUnReadNum.observe(owner, observer);
    }
}
