/*
 * Fetches browse history and, before observers see it, fills each house's tag list from its JSON
 * tag text via HouseTagHelper. Observers are wrapped so this resolution runs on every state
 * delivered.
 */
package com.calteza.http.http;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HouseTagHelper;
import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessHouseBrowse_historyBrowse;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.BrowseHistoryBean;
import com.calteza.model.bean.response.Result;

import java.util.List;

public class BusinessBusinessHouseBrowseHistoryBrowse {

    private Retrofit2Callback<List<BrowseHistoryBean>> historyBrowse = new Retrofit2Callback<>();

    public void historyBrowse(@NonNull LifecycleOwner owner, @NonNull Observer<Resource<Result<List<BrowseHistoryBean>>>> observer) {
        // Each registration adds its own wrapper, so with two observers the tags are resolved
        // twice per state. Rebuilding overwrites houseTagList, so the result is the same.
        historyBrowse.observe(owner, new Observer<Resource<Result<List<BrowseHistoryBean>>>>() {
            @Override
            public void onChanged(Resource<Result<List<BrowseHistoryBean>>> resource) {
                Result<List<BrowseHistoryBean>> result;
                // Loading and error states carry no result, so they pass straight through
                // unchanged.
                if ((result = resource.data) == null || result.data == null) {
                    observer.onChanged(resource);
                    return;
                }
                for (BrowseHistoryBean browseHistoryBean : result.data) {
                    if (browseHistoryBean != null && browseHistoryBean.list != null) {
                        // Changes the beans inside the posted value in place, so every observer of
                        // this callback sees the resolved tags.
                        HouseTagHelper.resolve(browseHistoryBean.list);
                    }
                }
                observer.onChanged(resource);
            }
        });
    }

    public void historyBrowse() {
        historyBrowse.setLoadingStatus(null);
        HttpClient.create(business_businessHouseBrowse_historyBrowse.class).historyBrowse().enqueue(historyBrowse);
    }

}
