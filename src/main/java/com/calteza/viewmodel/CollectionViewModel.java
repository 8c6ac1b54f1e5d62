/*
 * Lists, adds and removes collected houses. The list observer is adapted so callers get only the
 * List<HouseBean> inside each CollectionBean. The add and delete results pass through typed as
 * Object.
 */
package com.calteza.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.HouseCollectDelCollect;
import com.calteza.http.http.HouseCollectInsertCollect;
import com.calteza.http.http.HouseCollectListCollect;
import com.calteza.model.bean.response.CollectionBean;
import com.calteza.model.bean.response.HouseBean;

import java.util.List;

public class CollectionViewModel extends ViewModel {

    private HouseCollectListCollect listCollect = new HouseCollectListCollect();

    /**
     * Wraps an anonymous observer that unpacks bean.data. A null bean or a null data list is
     * dropped without calling the caller, so this path never hands the caller null.
     */
    public void observeListCollect(@NonNull LifecycleOwner owner, @NonNull Observer<List<HouseBean>> observer) {listCollect.listCollect(owner, new XObserver<CollectionBean>(new Observer<CollectionBean>() {@Override
        public void onChanged(@Nullable CollectionBean bean) {
                if (bean != null && bean.data != null) {
                    observer.onChanged(bean.data);
                }
        }
    }));listCollect.listCollect(owner, new UIObserver(owner));}

    /**
     * Uses the same first-page, Integer.MAX_VALUE pair as the other list calls, so the collection
     * is not paged here.
     */
    public void listCollect() {listCollect.listCollect(1, Integer.MAX_VALUE);}

    private HouseCollectInsertCollect insertCollect = new HouseCollectInsertCollect();

    public void observeInsertCollect(@NonNull LifecycleOwner owner, @NonNull Observer<Object> observer) {insertCollect.insertCollect(owner, new XObserver(observer));insertCollect.insertCollect(owner, new UIObserver(owner));}

    /**
     * Adding and removing use separate request objects. An observer registered through
     * observeInsertCollect is therefore not registered for deletions.
     */
    public void insertCollect(String houseId) {insertCollect.insertCollect(houseId);}

    private HouseCollectDelCollect delCollect = new HouseCollectDelCollect();

    public void observeDelCollect(@NonNull LifecycleOwner owner, @NonNull Observer<Object> observer) {delCollect.delCollect(owner, new XObserver(observer));delCollect.delCollect(owner, new UIObserver(owner));}

    public void delCollect(String houseId) {delCollect.delCollect(houseId);}

}
