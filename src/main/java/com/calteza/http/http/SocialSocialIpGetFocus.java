/*
 * Fetches one page of the focus list for a user index and passes it to observers on the shared
 * Retrofit2Callback; the result is typed as FansBean, the same type the fans list uses.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.social_socialIp_getFocus;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.FansBean;
import com.calteza.model.bean.response.Result;

public class SocialSocialIpGetFocus {

    private Retrofit2Callback<FansBean> getFocus = new Retrofit2Callback<>();

    public void getFocus(LifecycleOwner owner, Observer<Resource<Result<FansBean>>> observer) {
        getFocus.observe(owner, observer);
    }

    public void getFocus(String userIndex, Integer pageNum, Integer pageSize) {
        // pageNum and pageSize go through unchecked, as Integer values that may be null.
        getFocus.setLoadingStatus(null);
        HttpClient.create(social_socialIp_getFocus.class).getFocus(userIndex, pageNum, pageSize).enqueue(getFocus);
    }

}
