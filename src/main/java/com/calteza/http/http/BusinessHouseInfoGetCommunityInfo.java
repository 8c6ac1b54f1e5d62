/*
 * Fetches community details as a CommunityBean for one community id and makes each response
 * available to observers. The shared Retrofit2Callback is enqueued by getCommunityInfo(String) and
 * watched by getCommunityInfo(LifecycleOwner, Observer). Results for every id requested through
 * this object therefore reach the same observers.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_house_info_getCommunityInfo;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.CommunityBean;
import com.calteza.model.bean.response.Result;

public class BusinessHouseInfoGetCommunityInfo {
    private Retrofit2Callback<CommunityBean> getCommunityInfo;

    {
        getCommunityInfo = new Retrofit2Callback<>();
    }

    /**
    *@param communityId descp 社区id 
    */
    public void getCommunityInfo(String communityId) {
        getCommunityInfo.setLoadingStatus(null);

        // The community id goes directly to the service method; no map is built here.
        HttpClient.create(business_house_info_getCommunityInfo.class)
                .getCommunityInfo(communityId)
                .enqueue(getCommunityInfo);
    }

    public void getCommunityInfo(LifecycleOwner owner, Observer<Resource<Result<CommunityBean>>> observer) {
        getCommunityInfo.observe(owner, observer);
    }
}
