/*
 * Checks for app updates: updateList forwards the platform and version values to one request
 * object. observeUpdateList registers the caller's observer on that object, wrapped in an
 * XObserver, with no UIObserver.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.BusinessOperationAppVersionUpdateList;
import com.calteza.model.bean.response.VersionBean;

public class MainViewModel extends ViewModel {
    private BusinessOperationAppVersionUpdateList updateList = new BusinessOperationAppVersionUpdateList();

    public void observeUpdateList(LifecycleOwner lifecycleOwner, Observer<VersionBean> observer) {
        updateList.updateList(lifecycleOwner, new XObserver<>(observer));
    }

    public void updateList(Integer platform, String versionCode, String versionName) {
        updateList.updateList(platform, versionCode, versionName);
    }
}
