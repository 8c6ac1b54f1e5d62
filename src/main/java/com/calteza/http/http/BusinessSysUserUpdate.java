/*
 * Updates the nickname, image URL and remark and reports the untyped result to observers.
 * update(owner, observer) subscribes to the shared callback. update(nickName, imageUrl, remark)
 * marks it loading, packs the three fields into a map and queues the call.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_sys_user_update;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑个人信息
 */
public class BusinessSysUserUpdate {
    private Retrofit2Callback<Object> update = new Retrofit2Callback<>();

    public void update(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        update.observe(owner, observer);
    }

    public void update(String nickName, String imageUrl, String remark) {
        update.setLoadingStatus(null);
        // Null arguments are still put as map entries rather than skipped.
        Map<String, Object> param = new HashMap<>();
        param.put("nickName", nickName);
        param.put("imageUrl", imageUrl);
        param.put("remark", remark);

        HttpClient.create(business_sys_user_update.class)
                .update(param)
                .enqueue(update);
    }
}
