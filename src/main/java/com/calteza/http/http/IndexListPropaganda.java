/*
 * Fetches a single HomeBean.AD result with no arguments and delivers it through one shared
 * callback. Observers attach with the owner/observer overload; the no-argument overload sets the
 * loading state and enqueues the request.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.index_listPropaganda;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.HomeBean;
import com.calteza.model.bean.response.Result;

public class IndexListPropaganda {

    private Retrofit2Callback<HomeBean.AD> listPropaganda = new Retrofit2Callback<>();

    public void listPropaganda(LifecycleOwner owner, Observer<Resource<Result<HomeBean.AD>>> observer) {
        listPropaganda.observe(owner, observer);
    }

    public void listPropaganda() {
        listPropaganda.setLoadingStatus(null);
        HttpClient.create(index_listPropaganda.class).listPropaganda()
                .enqueue(listPropaganda);
    }
}
