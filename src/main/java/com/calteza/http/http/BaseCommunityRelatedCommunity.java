/*
 * Wraps the related-community request. One overload registers an observer on a shared callback;
 * the other posts loading and fires the request, whose result reaches every registered observer.
 */
package com.calteza.http.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.base_community_relatedCommunity;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.RelatedCommunityBean;
import com.calteza.model.bean.response.Result;

public class BaseCommunityRelatedCommunity {

    /**
     * There is one callback per instance, so repeated requests report into the same LiveData and
     * observers see only the newest state.
     */
    private Retrofit2Callback<RelatedCommunityBean> relatedCommunity = new Retrofit2Callback<>();

    public void relatedCommunity(@NonNull LifecycleOwner owner, @NonNull Observer<Resource<Result<RelatedCommunityBean>>> observer) {
        relatedCommunity.observe(owner, observer);
    }

    public void relatedCommunity(@NonNull String city, @Nullable String name, @Nullable Integer communityId, @NonNull Integer page) {
        relatedCommunity.setLoadingStatus(null);
        // city and page are required, while name and communityId may be null and go to the service
        // as given.
        HttpClient.create(base_community_relatedCommunity.class).relatedCommunity(city, name, communityId, page).enqueue(relatedCommunity);
    }

}
