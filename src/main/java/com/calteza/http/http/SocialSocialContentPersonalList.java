/*
 * Requests one page of a personal square list and delivers it to observers registered on the same
 * Retrofit2Callback that receives the Retrofit response.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.social_socialContent_personalList;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.SquareListBean;

public class SocialSocialContentPersonalList {

    private Retrofit2Callback<SquareListBean> personalList = new Retrofit2Callback<>();

    public void personalList(LifecycleOwner owner, Observer<Resource<Result<SquareListBean>>> observer) {
        personalList.observe(owner, observer);
    }

    public void personalList(String id, Integer pageNum, Integer pageSize) {
        personalList.setLoadingStatus(null);
        // id, pageNum and pageSize are passed through unchanged; this class neither checks nor
        // defaults the paging values, so null Integers reach the service method as given.
        HttpClient.create(social_socialContent_personalList.class).personalList(id, pageNum, pageSize).enqueue(personalList);
    }

}
