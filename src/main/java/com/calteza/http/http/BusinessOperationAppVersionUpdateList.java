/*
 * Asks the server for an app-version update record by sending the current version details, and
 * reports the VersionBean result to observers. updateList(owner, observer) registers on the shared
 * callback. updateList(versionCode, version, type) marks that callback loading and queues the
 * request.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_operationAppVersion_updateList;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;
import com.calteza.model.bean.response.VersionBean;

import java.util.HashMap;
import java.util.Map;

public class BusinessOperationAppVersionUpdateList {
    private Retrofit2Callback<VersionBean> updateList = new Retrofit2Callback<>();

    public void updateList(LifecycleOwner owner, Observer<Resource<Result<VersionBean>>> observer) {
        updateList.observe(owner, observer);
    }

    public void updateList(Integer versionCode, String version, String type) {
        updateList.setLoadingStatus(null);
        // Object values let the Integer versionCode sit beside the two strings in one map, and
        // null arguments are kept as entries rather than dropped.
        Map<String, Object> param = new HashMap<>();
        param.put("versionCode", versionCode);
        param.put("version", version);
        param.put("type", type);

        HttpClient.create(business_operationAppVersion_updateList.class)
                .updateList(param)
                .enqueue(updateList);
    }
}
