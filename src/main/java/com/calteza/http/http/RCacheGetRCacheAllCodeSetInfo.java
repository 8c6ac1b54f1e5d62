/*
 * Requests code-set info for any number of ids in one call and returns a list of RCacheBean
 * through a shared callback. Observers register through observe. getRCacheAllCodeSetInfo maps each
 * id to its own RCacheBody and sends all of them as one array.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.rcache_getRCacheAllCodeSetInfo;
import com.calteza.model.Resource;
import com.calteza.model.bean.request.RCacheBody;
import com.calteza.model.bean.response.RCacheBean;
import com.calteza.model.bean.response.Result;

import java.util.List;
import java.util.stream.Stream;

public class RCacheGetRCacheAllCodeSetInfo {

    private Retrofit2Callback<List<RCacheBean>> callback = new Retrofit2Callback<>();

    public void observe(LifecycleOwner owner, Observer<Resource<Result<List<RCacheBean>>>> observer) {
        callback.observe(owner, observer);
    }

    /**
     * For example, ids "a" and "b" produce an array of two bodies, each with its own id and the
     * fixed type "1" and time "0". Calling with no ids sends an empty array.
     */
    public void getRCacheAllCodeSetInfo(String... ids) {
        callback.setLoadingStatus(null);
        HttpClient.create(rcache_getRCacheAllCodeSetInfo.class)
                .getRCacheAllCodeSetInfo(Stream.of(ids).map(id -> {
                            RCacheBody body = new RCacheBody();
                            // setId is a field on RCacheBody, assigned directly rather than called
                            // as a setter.
                            body.setId = id;
                            body.type = "1";
                            body.time = "0";
                            return body;
                        })
                                .toArray(RCacheBody[]::new)
                ).enqueue(callback);
    }
}
