/*
 * Loads a house by id and looks up one code set. The code-set observer unwraps the response, so
 * the caller receives only the listCrowCodeInfo of the first RCacheBean. Both requests also
 * register a UIObserver for the same owner.
 */
package com.calteza.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.HouseInfo;
import com.calteza.http.http.RCacheGetRCacheAllCodeSetInfo;
import com.calteza.model.bean.response.CrowCodeBean;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.model.bean.response.RCacheBean;

import java.util.List;

public class HouseManagerViewModel extends ViewModel {

    private HouseInfo houseInfo = new HouseInfo();

    /**
     * Registers through observeHouse on the HouseInfo object; getById triggers the load on that
     * same object.
     */
    public void observeHouse(@NonNull LifecycleOwner owner, Observer<HouseBean> observer) {houseInfo.observeHouse(owner, new XObserver<>(observer));houseInfo.observeHouse(owner, new UIObserver<>(owner));}

    public void getById(String id) {houseInfo.getById(id);}

    /**
     * The field shares its type's name. In the calls below the name resolves to the field, because
     * Java prefers a variable over a type with the same simple name.
     */
    private RCacheGetRCacheAllCodeSetInfo RCacheGetRCacheAllCodeSetInfo = new RCacheGetRCacheAllCodeSetInfo();

    private SimpleArrayMap<String, List<CrowCodeBean>> simpleArrayMap = new SimpleArrayMap<>();

    /**
     * Only the first entry is read. An empty or null list, a null first entry or a null
     * listCrowCodeInfo is dropped without calling observer, and any later entries are ignored.
     */
    public void observe_3029(@NonNull LifecycleOwner owner, @NonNull Observer<List<CrowCodeBean>> observer) {
        RCacheGetRCacheAllCodeSetInfo.observe(owner, new XObserver<>(new Observer<List<RCacheBean>>() {
            @Override
            public void onChanged(@Nullable List<RCacheBean> cacheBean) {
                if (cacheBean != null && !cacheBean.isEmpty()) {
                    RCacheBean rCacheBean = cacheBean.get(0);
                    if (rCacheBean != null && rCacheBean.listCrowCodeInfo != null) {
                        observer.onChanged(rCacheBean.listCrowCodeInfo);
                    }
                }
            }
        }));RCacheGetRCacheAllCodeSetInfo.observe(owner, new UIObserver<>(owner));
    }

    /**
     * Asks for the single key that observe_3029 is named for. The reply is unpacked by the
     * observer registered there.
     */
    public void redis_3029() {RCacheGetRCacheAllCodeSetInfo.getRCacheAllCodeSetInfo("3029");}

}
