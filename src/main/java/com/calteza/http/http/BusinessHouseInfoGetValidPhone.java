/*
 * Fetches a valid phone for a given id and delivers it to lifecycle-bound observers. Both
 * getValidPhone overloads share one callback field. The observer overload registers on that field.
 * The id overload marks the field loading and queues an asynchronous Retrofit call whose result
 * comes back into it.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_house_info_getValidPhone;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.PhoneBean;
import com.calteza.model.bean.response.Result;

public class BusinessHouseInfoGetValidPhone {
    private Retrofit2Callback<PhoneBean> getValidPhone = new Retrofit2Callback<>();

    public void getValidPhone(LifecycleOwner owner, Observer<Resource<Result<PhoneBean>>> observer) {
        getValidPhone.observe(owner, observer);
    }

    public void getValidPhone(String id) {
        // This is called before enqueue, which returns at once, so the status change comes before
        // the response the callback later gets.
        getValidPhone.setLoadingStatus(null);
        HttpClient.create(business_house_info_getValidPhone.class)
                .getValidPhone(id)
                .enqueue(getValidPhone);
    }
}
