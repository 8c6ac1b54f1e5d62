/*
 * Searches related communities: relatedCommunity() sends one request, and observeRelatedCommunity
 * unwraps each RelatedCommunityBean to its data list before passing it on. The pageNo, pageSize
 * and requesting fields hold paging state that only the observer field changes.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.BaseCommunityRelatedCommunity;
import com.calteza.model.Resource;
import com.calteza.model.Status;
import com.calteza.model.bean.response.CollectionBean;
import com.calteza.model.bean.response.CommunityBean;
import com.calteza.model.bean.response.RelatedCommunityBean;
import com.calteza.model.bean.response.Result;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SearchViewModel extends ViewModel {
    private BaseCommunityRelatedCommunity relatedCommunity = new BaseCommunityRelatedCommunity();

    private Integer pageNo = 0;
    private Integer pageSize = 10;
    private AtomicBoolean requesting = new AtomicBoolean(false);

    /**
     * On a SUCCESS resource whose Result code is 200, advances pageNo by one and clears
     * requesting; for example, pageNo 0 becomes 1. Any other status or code leaves both unchanged.
     */
    private Observer<Resource<Result<CollectionBean>>> observer = new Observer<Resource<Result<CollectionBean>>>() {
        @Override
        public void onChanged(Resource<Result<CollectionBean>> resource) {
            Status status = resource.status;
            Result<CollectionBean> result = resource.data;
            if (status == Status.SUCCESS && result != null) {
                if (result.code == 200) {
                    pageNo = pageNo + 1;
                    requesting.set(false);
                }
            }
        }
    };

    public void observeRelatedCommunity(LifecycleOwner lifecycleOwner, Observer<List<CommunityBean>> observer) {
        relatedCommunity.relatedCommunity(lifecycleOwner, new XObserver<>(new Observer<RelatedCommunityBean>() {
            @Override
            public void onChanged(RelatedCommunityBean relatedCommunityBean) {
                List<CommunityBean> list = relatedCommunityBean.data;
                if (list != null) {
                    // observer here is the method parameter, which shadows the field of the same
                    // name, so the caller receives the list; a null data list is not forwarded.
                    observer.onChanged(list);
                }
            }
        }));
        relatedCommunity.relatedCommunity(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void relatedCommunity(String searchName, String districtId) {
        // Always requests page 1 with Integer.MAX_VALUE as the page size; pageNo is not read here.
        relatedCommunity.relatedCommunity(searchName, districtId, 1, Integer.MAX_VALUE);
    }
}
