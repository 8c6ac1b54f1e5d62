/*
 * Submits a phone cancellation with a remark and reports the untyped result to observers. The
 * observer overload and the request overload meet in the one cancelPhone callback field, so each
 * request's outcome goes to the observers registered on it.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.businessPhoneInfo_cancelPhone;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

/**
 * 用户注销的接口
 */
public class BusinessPhoneInfoCancelPhone {
    private Retrofit2Callback<Object> cancelPhone = new Retrofit2Callback<>();

    public void cancelPhone(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        cancelPhone.observe(owner, observer);
    }

    public void cancelPhone(String cancelRemark) {
        cancelPhone.setLoadingStatus(null);
        HttpClient.create(businessPhoneInfo_cancelPhone.class)
                .cancelPhone(cancelRemark)
                .enqueue(cancelPhone);
    }
}
