/*
 * Requests the list of PermitBean entries for one house and type, with observers and request
 * sharing a single callback. Callers register an owner and observer first, then call the string
 * overload, which packs both arguments into a map under the keys houseId and type and enqueues the
 * service call.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.house_resource_getValidHouseResource;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.PermitBean;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.List;

public class HouseResourceGetValidHouseResource {

    private Retrofit2Callback<List<PermitBean>> getValidHouseResource = new Retrofit2Callback<>();

    public void getValidHouseResource(LifecycleOwner owner, Observer<Resource<Result<List<PermitBean>>>> observer) {
        getValidHouseResource.observe(owner, observer);
    }

    public void getValidHouseResource(String houseId, String type) {
        // Set before enqueue so the loading state precedes any response delivered to the same
        // callback.
        getValidHouseResource.setLoadingStatus(null);
        HashMap<String, Object> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("type", type);
        HttpClient.create(house_resource_getValidHouseResource.class).getValidHouseResource(map)
                .enqueue(getValidHouseResource);
    }
}
