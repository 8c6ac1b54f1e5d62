/*
 * Requests contact details for a reservation id and passes the PhoneBean result to observers
 * through LiveData.
 */
package com.calteza.http.http;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessHouseReserve_contact;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.PhoneBean;
import com.calteza.model.bean.response.Result;

public class BusinessBusinessHouseReserveContact {

    private Retrofit2Callback<PhoneBean> contact = new Retrofit2Callback<>();

    public void contact(@NonNull LifecycleOwner owner, @NonNull Observer<Resource<Result<PhoneBean>>> observer) {
        contact.observe(owner, observer);
    }

    public void contact(@NonNull String id) {
        contact.setLoadingStatus(null);
        // Each call builds a new service proxy, and the latest reply overwrites any earlier state
        // in the shared LiveData.
        HttpClient.create(business_businessHouseReserve_contact.class).contact(id).enqueue(contact);
    }
}
