/*
 * Loads the list of browsed houses and clears that history. Each action uses its own request
 * object, with an observe method that registers observers and a trigger method that starts the
 * request.
 */
package com.calteza.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.BusinessBusinessHouseBrowseClearHistoryBrowse;
import com.calteza.http.http.BusinessBusinessHouseBrowseHistoryBrowse;
import com.calteza.model.bean.response.BrowseHistoryBean;

import java.util.List;

public class BrowseHistoryViewModel extends ViewModel {

    private BusinessBusinessHouseBrowseHistoryBrowse historyBrowse = new BusinessBusinessHouseBrowseHistoryBrowse();

    public void observeHistoryBrowse(@NonNull LifecycleOwner owner, @NonNull Observer<List<BrowseHistoryBean>> observer) {historyBrowse.historyBrowse(owner, new XObserver(observer));historyBrowse.historyBrowse(owner, new UIObserver(owner));}

    /**
     * Takes no arguments, so which history comes back is decided entirely by the request object.
     */
    public void historyBrowse() {historyBrowse.historyBrowse();}

    private BusinessBusinessHouseBrowseClearHistoryBrowse clearHistoryBrowse = new BusinessBusinessHouseBrowseClearHistoryBrowse();

    /**
     * Only the caller's observer is registered here. Unlike the list request, no UIObserver is
     * added for owner.
     */
    public void observeClearHistoryBrowse(@NonNull LifecycleOwner owner, @NonNull Observer<Object> observer) {clearHistoryBrowse.clearHistoryBrowse(owner, new XObserver(observer));}

    public void clearHistoryBrowse() {clearHistoryBrowse.clearHistoryBrowse();}

}
