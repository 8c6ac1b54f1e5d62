/*
 * Fetches house detail for an id and converts its houseTagWeb data into a tag list before
 * observers see it. getHouseInfo(id) marks the shared callback loading and queues the call.
 * getHouseInfo(owner, observer) wraps the caller's observer so each resource is converted first.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HouseTagHelper;
import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.house_info_getHouseInfo;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.HouseDetailBean;
import com.calteza.model.bean.response.Result;

/**
 * 房源详情
 */
public class HouseInfoGetHouseInfo {
    private Retrofit2Callback<HouseDetailBean> getHouseInfo = new Retrofit2Callback<>();

    public void getHouseInfo(LifecycleOwner owner, Observer<Resource<Result<HouseDetailBean>>> observer) {
        getHouseInfo.observe(owner, new Observer<Resource<Result<HouseDetailBean>>>() {
            @Override
            public void onChanged(Resource<Result<HouseDetailBean>> resource) {
                // The short-circuit chain stops at the first null, so houseTagList is replaced
                // only when houseTagWeb is present. Otherwise it keeps whatever value the response
                // already had.
                if (resource.data != null
                        && resource.data.data != null
                        && resource.data.data.houseDetail != null
                        && resource.data.data.houseDetail.houseTagWeb != null) {
                    resource.data.data.houseDetail.houseTagList =
                            HouseTagHelper.toHouseTagList(resource.data.data.houseDetail.houseTagWeb);
                }
                // The resource is forwarded whether or not the conversion ran.
                observer.onChanged(resource);
            }
        });
    }

    public void getHouseInfo(String id) {
        getHouseInfo.setLoadingStatus(null);
        HttpClient.create(house_info_getHouseInfo.class)
                .getHouseInfo(id)
                .enqueue(getHouseInfo);
    }
}
