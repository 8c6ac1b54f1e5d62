/*
 * Backs the house-search screens. Each request method forwards its arguments to a request object
 * held in a field. The matching observe method registers the caller's Observer on that same
 * object, wrapped in an XObserver and usually alongside a UIObserver bound to the same
 * LifecycleOwner. Code-set lookups take a longer path: getRCacheAllCodeSetInfo sends nine codes,
 * and the response is split by position into nine MutableLiveData filter lists. Screens read those
 * lists through observePrice, observeRoom and the other per-filter methods. Because each filter
 * LiveData keeps its last value, an observer added after a response still receives the current
 * list.
 */
package com.calteza.viewmodel;

import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.BusinessBusinessHouseHelpAppInsert;
import com.calteza.http.http.BusinessOperationAdvertValidList;
import com.calteza.http.http.BusinessStreetListStreet;
import com.calteza.http.http.HouseInfoSearchHouse;
import com.calteza.http.http.RCacheGetRCacheAllCodeSetInfo;
import com.calteza.model.bean.request.SearchHouseBody;
import com.calteza.model.bean.response.BannerBean;
import com.calteza.model.bean.response.CrowCodeBean;
import com.calteza.model.bean.response.DistrictBean;
import com.calteza.model.bean.response.RCacheBean;
import com.calteza.model.bean.response.SearchHouseBean;

import java.util.List;

public class HouseViewModel extends ViewModel {
    private BusinessOperationAdvertValidList validList = new BusinessOperationAdvertValidList();
    /**
     * Nine filter lists, written only by the code-set callback in observeGetRCacheAllCodeSetInfo;
     * each one keeps its previous value when a response lacks its slot.
     */
    private MutableLiveData<List<CrowCodeBean>> priceLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CrowCodeBean>> roomLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CrowCodeBean>> livingRoomLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CrowCodeBean>> bathroomLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CrowCodeBean>> areaLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CrowCodeBean>> orientationLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CrowCodeBean>> elevatorLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CrowCodeBean>> decorationLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CrowCodeBean>> heatingLiveData = new MutableLiveData<>();
    private BusinessBusinessHouseHelpAppInsert helpMeFindHouse = new BusinessBusinessHouseHelpAppInsert();
    private BusinessStreetListStreet listStreet = new BusinessStreetListStreet();
    private HouseInfoSearchHouse searchHouse = new HouseInfoSearchHouse();
    private RCacheGetRCacheAllCodeSetInfo getRCacheAllCodeSetInfo = new RCacheGetRCacheAllCodeSetInfo();

    /**
     * Registers twice on the same request object: the caller's observer wrapped in an XObserver,
     * then a UIObserver tied to the same owner; the request itself is sent by validList().
     */
    public void observeValidList(LifecycleOwner lifecycleOwner, Observer<List<BannerBean>> observer) {
        validList.validList(lifecycleOwner, new XObserver<>(observer));
        validList.validList(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    /**
     * Turns one code-set response into nine filter lists. Entries are keyed by their position in
     * the response and are not compacted, so a null entry or a null listCrowCodeInfo leaves a gap.
     * For example, if item 3 is null, key 3 is missing and bathroomLiveData is not updated, while
     * item 4 still goes to areaLiveData.
     */
    public void observeGetRCacheAllCodeSetInfo(LifecycleOwner lifecycleOwner) {
        getRCacheAllCodeSetInfo.observe(lifecycleOwner, new XObserver<>(new Observer<List<RCacheBean>>() {
            @Override
            public void onChanged(List<RCacheBean> list) {
                SparseArray<List<CrowCodeBean>> array = new SparseArray<>();
                // A null response returns before any LiveData is touched, so every filter keeps
                // its previous value.
                if (list == null) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    RCacheBean rCacheBean = list.get(i);
                    if (rCacheBean != null) {
                        List<CrowCodeBean> listCrowCodeInfo = rCacheBean.listCrowCodeInfo;
                        if (listCrowCodeInfo != null) {
                            // append suits this loop because keys arrive in ascending order of i.
                            array.append(i, listCrowCodeInfo);
                        }
                    }
                }
                // Positions 0 to 8 follow the order of the codes passed in
                // getRCacheAllCodeSetInfo, so changing that argument order changes which list
                // lands in which filter; SparseArray.get returns null for a missing key.
                List<CrowCodeBean> price = array.get(0);
                List<CrowCodeBean> room = array.get(1);
                List<CrowCodeBean> livingRoom = array.get(2);
                List<CrowCodeBean> bathroom = array.get(3);
                List<CrowCodeBean> area = array.get(4);
                List<CrowCodeBean> orientation = array.get(5);
                List<CrowCodeBean> elevator = array.get(6);
                List<CrowCodeBean> decoration = array.get(7);
                List<CrowCodeBean> heating = array.get(8);
                // The null checks keep a missing slot from clearing a filter; setValue is a
                // main-thread call under the LiveData rules, so this callback has to run there.
                if (price != null) {
                    priceLiveData.setValue(price);
                }
                if (room != null) {
                    roomLiveData.setValue(room);
                }
                if (livingRoom != null) {
                    livingRoomLiveData.setValue(livingRoom);
                }
                if (bathroom != null) {
                    bathroomLiveData.setValue(bathroom);
                }
                if (area != null) {
                    areaLiveData.setValue(area);
                }
                if (orientation != null) {
                    orientationLiveData.setValue(orientation);
                }
                if (elevator != null) {
                    elevatorLiveData.setValue(elevator);
                }
                if (decoration != null) {
                    decorationLiveData.setValue(decoration);
                }
                if (heating != null) {
                    heatingLiveData.setValue(heating);
                }
            }
        }));
        getRCacheAllCodeSetInfo.observe(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    /**
     * Receives the price options from position 0 of the code-set response; the observe methods
     * below do the same for positions 1 to 8, in field order.
     */
    public void observePrice(LifecycleOwner lifecycleOwner, Observer<List<CrowCodeBean>> observer) {
        this.priceLiveData.observe(lifecycleOwner, observer);
    }

    public void observeRoom(LifecycleOwner lifecycleOwner, Observer<List<CrowCodeBean>> observer) {
        this.roomLiveData.observe(lifecycleOwner, observer);
    }

    public void observeLivingRoom(LifecycleOwner lifecycleOwner, Observer<List<CrowCodeBean>> observer) {
        this.livingRoomLiveData.observe(lifecycleOwner, observer);
    }

    public void observeBathroom(LifecycleOwner lifecycleOwner, Observer<List<CrowCodeBean>> observer) {
        this.bathroomLiveData.observe(lifecycleOwner, observer);
    }

    public void observeArea(LifecycleOwner lifecycleOwner, Observer<List<CrowCodeBean>> observer) {
        this.areaLiveData.observe(lifecycleOwner, observer);
    }

    public void observeOrientation(LifecycleOwner lifecycleOwner, Observer<List<CrowCodeBean>> observer) {
        this.orientationLiveData.observe(lifecycleOwner, observer);
    }

    public void observeElevator(LifecycleOwner lifecycleOwner, Observer<List<CrowCodeBean>> observer) {
        this.elevatorLiveData.observe(lifecycleOwner, observer);
    }

    public void observeDecoration(LifecycleOwner lifecycleOwner, Observer<List<CrowCodeBean>> observer) {
        this.decorationLiveData.observe(lifecycleOwner, observer);
    }

    public void observeHeating(LifecycleOwner lifecycleOwner, Observer<List<CrowCodeBean>> observer) {
        this.heatingLiveData.observe(lifecycleOwner, observer);
    }

    /**
     * Only the wrapped caller observer is registered here, with no UIObserver, unlike most observe
     * methods in this class.
     */
    public void observeHelpMeFindHouse(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        helpMeFindHouse.appInsert(lifecycleOwner, new XObserver<>(observer));
    }

    /**
     * Sends a fixed code that differs from the one NewsViewModel passes; pairs with
     * observeValidList, which registers on the same validList object.
     */
    public void validList() {
        validList.validList("037007");
    }

    public void getRCacheAllCodeSetInfo() {
        // Nine codes, in the order the callback reads positions 0 to 8; the unlabelled ones at
        // positions 2, 3 and 8 feed livingRoom, bathroom and heating.
        getRCacheAllCodeSetInfo.getRCacheAllCodeSetInfo(
                "3034",// 价格
                "3037",// 户型
                "3038",
                "3039",
                "3035",// 面积
                "3020",// 朝向
                "3031",// 是否有电梯
                "3030",// 装修
                "3032"
        );
    }

    public void observeListStreet(LifecycleOwner lifecycleOwner, Observer<List<DistrictBean>> observer) {
        listStreet.listStreet(lifecycleOwner, new XObserver<>(observer));
    }

    /**
     * Requests the street list for the given citizenId; pairs with observeListStreet on the same
     * listStreet object.
     */
    public void listStreet(String citizenId) {
        listStreet.listStreet(citizenId);
    }

    public void observeSearchHouse(LifecycleOwner lifecycleOwner, Observer<SearchHouseBean> observer) {
        searchHouse.searchHouse(lifecycleOwner, new XObserver<>(observer));
        searchHouse.searchHouse(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    /**
     * The body is passed through as given; observeSearchHouse registers on the same searchHouse
     * object.
     */
    public void searchHouse(SearchHouseBody body) {
        searchHouse.searchHouse(body);
    }

    /**
     * Sends name and phone to the insert request that observeHelpMeFindHouse watches.
     */
    public void helpMeFindHouse(String name, String phone) {
        helpMeFindHouse.appInsert(name, phone);
    }
}
