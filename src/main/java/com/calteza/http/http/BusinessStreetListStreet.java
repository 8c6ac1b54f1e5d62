/*
 * Fetches the street list for one city id and delivers it as DistrictBean entries.
 * listStreet(owner, observer) subscribes. listStreet(cityId) marks the shared callback loading,
 * obtains the service, puts the city id under the key cityId and queues the call.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.businessStreet_listStreet;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.DistrictBean;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.List;

public class BusinessStreetListStreet {
    private Retrofit2Callback<List<DistrictBean>> listStreet = new Retrofit2Callback<>();

    public void listStreet(LifecycleOwner owner, Observer<Resource<Result<List<DistrictBean>>>> observer) {
        listStreet.observe(owner, observer);
    }

    public void listStreet(String cityId) {
        listStreet.setLoadingStatus(null);
        // A new service object is obtained on every request rather than kept in a field.
        businessStreet_listStreet service = HttpClient.create(businessStreet_listStreet.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("cityId", cityId);
        service.listStreet(param)
                .enqueue(listStreet);
    }
}
