/*
 * Loads two code sets and regroups the response into a map keyed by set id for the caller. The
 * response observer walks the returned list and keeps each non-empty CrowCodeBean list under the
 * setId of its first entry. It then hands the whole map to the caller's observer. A UIObserver is
 * also attached. insert sends a HouseBody through a separate request object.
 */
package com.calteza.viewmodel;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.HouseInfo;
import com.calteza.http.http.RCacheGetRCacheAllCodeSetInfo;
import com.calteza.model.bean.request.HouseBody;
import com.calteza.model.bean.response.CrowCodeBean;
import com.calteza.model.bean.response.RCacheBean;

import java.util.List;
import java.util.Map;

public class Step1ViewModel extends ViewModel {

    public static final String SET_ID_3020 = "3020";
    public static final String SET_ID_3040 = "3040";

    private RCacheGetRCacheAllCodeSetInfo getRCacheAllCodeSetInfo = new RCacheGetRCacheAllCodeSetInfo();
    /**
     * Kept across responses: earlier entries stay unless a later list has the same setId, and the
     * caller receives this same mutable map each time rather than a copy.
     */
    private Map<String, List<CrowCodeBean>> arrayMap = new ArrayMap<>();
    private HouseInfo insert = new HouseInfo();

    public void observeGetRCacheAllCodeSetInfo(LifecycleOwner lifecycleOwner, Observer<Map<String, List<CrowCodeBean>>> observer) {
        getRCacheAllCodeSetInfo.observe(lifecycleOwner, new XObserver<>(new Observer<List<RCacheBean>>() {
            @Override
            public void onChanged(List<RCacheBean> rCacheBeans) {
                // A null response returns before notifying, so the caller's observer is not
                // called; an empty list still reaches it with the current map.
                if (rCacheBeans == null) return;
                for (int i = 0; i < rCacheBeans.size(); i++) {
                    RCacheBean rCacheBean = rCacheBeans.get(i);
                    if (rCacheBean != null) {
                        List<CrowCodeBean> listCrowCodeInfo = rCacheBean.listCrowCodeInfo;
                        // Example: lists whose first entries carry setIds 3020 and 3040 produce
                        // two keys. A null or empty list is skipped and leaves any existing key
                        // unchanged.
                        if (listCrowCodeInfo != null && !listCrowCodeInfo.isEmpty())
                            arrayMap.put(listCrowCodeInfo.get(0).setId, listCrowCodeInfo);
                    }
                }
                observer.onChanged(arrayMap);
            }
        }));
        getRCacheAllCodeSetInfo.observe(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void getRCacheAllCodeSetInfo() {
        getRCacheAllCodeSetInfo.getRCacheAllCodeSetInfo(SET_ID_3020, SET_ID_3040);
    }

    public void observeInsert(LifecycleOwner lifecycleOwner, Observer<String> observer) {
        insert.insert(lifecycleOwner, new XObserver<>(observer));
        insert.insert(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void insert(HouseBody body) {
        insert.insert(body);
    }

}
