/*
 * Loads a list of HouseBean items with no request arguments and passes it to observers after
 * HouseTagHelper.resolve has run on the list. One Retrofit2Callback is enqueued by getOwnerHouse()
 * and observed through a wrapper in getOwnerHouse(LifecycleOwner, Observer). The wrapper changes
 * the response before the caller's observer is notified.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HouseTagHelper;
import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_house_info_getOwnerHouse;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.model.bean.response.Result;

import java.util.List;

public class BusinessHouseInfoGetOwnerHouse {
    private Retrofit2Callback<List<HouseBean>> getOwnerHouse;

    {
        getOwnerHouse = new Retrofit2Callback<>();
    }

    public void getOwnerHouse() {
        getOwnerHouse.setLoadingStatus(null);

        HttpClient.create(business_house_info_getOwnerHouse.class)
                .getOwnerHouse()
                .enqueue(getOwnerHouse);
    }

    public void getOwnerHouse(LifecycleOwner owner, Observer<Resource<Result<List<HouseBean>>>> observer) {
        // Wraps the caller's observer so that the list is processed before delivery rather than
        // afterwards.
        getOwnerHouse.observe(owner, new Observer<Resource<Result<List<HouseBean>>>>() {
            @Override
            public void onChanged(Resource<Result<List<HouseBean>>> resource) {
                // Resolves only when both nested data levels are non-null; otherwise the resource
                // is forwarded untouched.
                if (resource.data != null && resource.data.data != null)
                    HouseTagHelper.resolve(resource.data.data);

                // Called on every change, whether or not resolve ran.
                observer.onChanged(resource);
            }
        });
    }
}
