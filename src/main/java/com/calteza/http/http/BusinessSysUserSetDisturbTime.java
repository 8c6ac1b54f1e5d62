/*
 * Saves the do-not-disturb setting, a flag plus a start and end time, and reports the untyped
 * result to observers. setDisturbTime(owner, observer) subscribes to the shared callback. The
 * three-argument overload marks it loading, builds the parameter map and queues the request.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_sys_user_setDisturbTime;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

public class BusinessSysUserSetDisturbTime {
    private Retrofit2Callback<Object> setDisturbTime = new Retrofit2Callback<>();

    public void setDisturbTime(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        setDisturbTime.observe(owner, observer);
    }

    public void setDisturbTime(String isDisturb, String startTime, String endTime) {
        setDisturbTime.setLoadingStatus(null);
        // All three values are passed as given, with no check of their format or of start against
        // end.
        Map<String, Object> param = new HashMap<>();
        param.put("isDisturb", isDisturb);
        param.put("startTime", startTime);
        param.put("endTime", endTime);

        HttpClient.create(business_sys_user_setDisturbTime.class)
                .setDisturbTime(param)
                .enqueue(setDisturbTime);
    }
}
