/*
 * Feeds the home screen with activity banners, grid icons, an advert and two lists, each through
 * an observe method and a trigger method. The two lists use separate HouseInfoList7th instances
 * and are told apart by a last argument of 1 or 2. The observer field keeps a page counter and a
 * request flag per list. It matches a successful response's extend value against those same tags.
 */
package com.calteza.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.HouseInfoList7th;
import com.calteza.http.http.IndexListActivity;
import com.calteza.http.http.IndexListIcon;
import com.calteza.http.http.IndexListPropaganda;
import com.calteza.model.Resource;
import com.calteza.model.Status;
import com.calteza.model.bean.response.HomeBean;
import com.calteza.model.bean.response.HouseInfoBannerBean;
import com.calteza.model.bean.response.Result;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeViewModel extends ViewModel {

    private IndexListActivity listActivity = new IndexListActivity();

    public void observeListActivity(@NonNull LifecycleOwner owner, @NonNull Observer<List<HouseInfoBannerBean>> observer) {listActivity.listActivity(owner, new XObserver(observer));listActivity.listActivity(owner, new UIObserver(owner));}

    public void listActivity() {listActivity.listActivity();}

    private IndexListIcon listIcon = new IndexListIcon();

    public void observeListIcon(@NonNull LifecycleOwner owner, @NonNull Observer<List<HomeBean.Grid>> observer) {listIcon.listIcon(owner, new XObserver(observer));listIcon.listIcon(owner, new UIObserver(owner));}

    public void listIcon() {listIcon.listIcon();}

    private IndexListPropaganda listPropaganda = new IndexListPropaganda();

    public void observeListPropaganda(@NonNull LifecycleOwner owner, @NonNull Observer<HomeBean.AD> observer) {listPropaganda.listPropaganda(owner, new XObserver(observer));listPropaganda.listPropaganda(owner, new UIObserver(owner));}

    /**
     * Named requestAD but drives the propaganda request; observeListPropaganda is its matching
     * registration.
     */
    public void requestAD() {listPropaganda.listPropaganda();}

    //<editor-fold desc="7楼列表">

    private HouseInfoList7th list7th = new HouseInfoList7th();

    public void observeList7th(@NonNull LifecycleOwner owner, @NonNull Observer<HomeBean.List7th> observer) {list7th.list7th(owner, new XObserver(observer));list7th.list7th(owner, new UIObserver(owner));}

    /**
     * Page counter for list 1, advanced by the observer field on each successful response tagged
     * "1".
     */
    private Integer pageNo1 = 0;

    private Integer pageSize1 = 10;

    /**
     * Flag for list 1, set back to false by the observer field once a response tagged "1"
     * succeeds.
     */
    private AtomicBoolean requesting1 = new AtomicBoolean(false);

    public void requestList1() {
        // Passes tag 1 so a response's extend can be matched back to this list. The other two
        // arguments are fixed at 1 and Integer.MAX_VALUE.
        list7th.list7th(1, Integer.MAX_VALUE, 1);
    }

    private HouseInfoList7th list7th2 = new HouseInfoList7th();

    public void observeList7th2(@NonNull LifecycleOwner owner, @NonNull Observer<HomeBean.List7th> observer) {list7th2.list7th(owner, new XObserver(observer));list7th2.list7th(owner, new UIObserver(owner));}

    /**
     * Field initializers run in order, so this copies pageNo1's starting value 0. Integer is
     * immutable, so a later += on either counter rebinds only that field.
     */
    private Integer pageNo2 = pageNo1;

    /**
     * Likewise starts at 10, copied from pageSize1.
     */
    private Integer pageSize2 = pageSize1;

    private AtomicBoolean requesting2 = new AtomicBoolean(false);

    public void requestList2() {
        // Tag 2 separates this list's responses from list 1's.
        list7th2.list7th(1, Integer.MAX_VALUE, 2);
    }

    /**
     * Acts only on a SUCCESS resource whose result is non-null with code 200. Any other status or
     * code leaves counters and flags unchanged.
     */
    private Observer<Resource<Result<HomeBean.List7th>>> observer = new Observer<Resource<Result<HomeBean.List7th>>>() {
        @Override
        public void onChanged(@Nullable Resource<Result<HomeBean.List7th>> resource) {
            Status status = resource.status;
            Result<HomeBean.List7th> result = resource.data;
            if (status == Status.SUCCESS
                    && result != null
                    && result.code == 200) {
                HomeBean.List7th list7th = result.data;
                // For example, a successful response with extend "1" moves pageNo1 from 0 to 1 and
                // sets requesting1 to false. "2" does the same for list 2. A null or any other
                // extend matches neither check.
                if ("1".equals(list7th.extend)) {
                    pageNo1 += 1;
                    requesting1.set(false);
                }
                if ("2".equals(list7th.extend)) {
                    pageNo2 += 1;
                    requesting2.set(false);
                }

            }
        }
    };

    //</editor-fold>

}
