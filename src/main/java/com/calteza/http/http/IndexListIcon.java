/*
 * Fetches the list of HomeBean.Grid entries with no arguments and delivers it to observers
 * registered on one shared callback. Registration goes through the owner/observer overload, and
 * the no-argument overload enqueues the request.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.index_listIcon;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.HomeBean;
import com.calteza.model.bean.response.Result;

import java.util.List;

public class IndexListIcon {

    private Retrofit2Callback<List<HomeBean.Grid>> listIcon = new Retrofit2Callback<>();

    public void listIcon(LifecycleOwner owner, Observer<Resource<Result<List<HomeBean.Grid>>>> observer) {
        listIcon.observe(owner, observer);
    }

    public void listIcon() {
        // Loading state is set before enqueue so it precedes the response.
        listIcon.setLoadingStatus(null);
        HttpClient.create(index_listIcon.class).listIcon()
                .enqueue(listIcon);
    }
}
