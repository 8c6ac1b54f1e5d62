/*
 * Fetches the social unread count as an Integer, with no arguments, and delivers it to
 * lifecycle-bound observers. Both overloads use one Retrofit2Callback, so a refresh started with
 * getSocialUnReadNum() reaches observers added through getSocialUnReadNum(LifecycleOwner,
 * Observer).
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessMessagePush_getSocialUnReadNum;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

public class BusinessBusinessMessagePushGetSocialUnReadNum {
    private Retrofit2Callback<Integer> getSocialUnReadNum;

    {
        getSocialUnReadNum = new Retrofit2Callback<>();
    }

    /**
     * Resets the loading status on each call, so repeated refreshes each go through a fresh
     * loading cycle.
     */
    public void getSocialUnReadNum() {
        getSocialUnReadNum.setLoadingStatus(null);

        HttpClient.create(business_businessMessagePush_getSocialUnReadNum.class)
                .getSocialUnReadNum()
                .enqueue(getSocialUnReadNum);
    }

    public void getSocialUnReadNum(LifecycleOwner owner, Observer<Resource<Result<Integer>>> observer) {
        getSocialUnReadNum.observe(owner, observer);
    }
}
