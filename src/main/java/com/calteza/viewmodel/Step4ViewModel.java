/*
 * Fetches the code lists for a house-details form and submits the filled form as a HouseExtBody.
 * getRCacheAllCodeSetInfo requests seven set ids in a single call. The handler registered by
 * observeGetRCacheAllCodeSetInfo indexes the returned lists by set id and pushes each list into
 * its own LiveData. The screen watches those LiveData through the observe methods. Insert results
 * reach the screen through the observers that observeInsert registers. All observers should be
 * registered before the matching request is sent.
 */
package com.calteza.viewmodel;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.HouseExtInfo;
import com.calteza.http.http.RCacheGetRCacheAllCodeSetInfo;
import com.calteza.model.bean.request.HouseExtBody;
import com.calteza.model.bean.response.CrowCodeBean;
import com.calteza.model.bean.response.RCacheBean;

import java.util.List;
import java.util.Map;

/**
 * 房屋基本信息
 */
public class Step4ViewModel extends ViewModel {

    /**
     * Each returned list is matched back to its field through the setId of the list's first entry,
     * so these values must match what the response carries.
     */
    public static final String SET_ID_3031 = "3031";//是/否
    public static final String SET_ID_HEATING = "3032";//供暖方式
    public static final String SET_ID_DECOR = "3030";//装修程度

    public static final String SET_ID_HOUSE_USE = "3017";//房屋用途
    public static final String SET_ID_DEAL_USE = "3016";//成交用途
    public static final String SET_ID_OWNER_SHIP = "3015";//产权性质

    public static final String SET_ID_BUILD_TYPE = "3033";//建筑类型


    private RCacheGetRCacheAllCodeSetInfo getRCacheAllCodeSetInfo;

    /**
     * One LiveData per form field. Each stays unset until the dictionary response arrives. A field
     * whose set id is missing from the response then receives null.
     */
    private MutableLiveData<List<CrowCodeBean>> heatingLiveData;//供暖方式
    private MutableLiveData<List<CrowCodeBean>> decorLiveData;//装修程度
    private MutableLiveData<List<CrowCodeBean>> hasElevatorLiveData;//是否有电梯
    private MutableLiveData<List<CrowCodeBean>> hasMortgageLiveData;//有否抵押
    private MutableLiveData<List<CrowCodeBean>> isUniqueLiveData;//是否唯一住房
    private MutableLiveData<List<CrowCodeBean>> houseUseLiveData;//房屋用途
    private MutableLiveData<List<CrowCodeBean>> dealUseLiveData;//成交用途
    private MutableLiveData<List<CrowCodeBean>> ownerShipLiveData;//产权性质
    private MutableLiveData<List<CrowCodeBean>> buildTypeLiveData;//建筑类型

    private HouseExtInfo insert;

    {
        getRCacheAllCodeSetInfo = new RCacheGetRCacheAllCodeSetInfo();

        heatingLiveData = new MutableLiveData<>();
        decorLiveData = new MutableLiveData<>();
        hasElevatorLiveData = new MutableLiveData<>();
        hasMortgageLiveData = new MutableLiveData<>();
        isUniqueLiveData = new MutableLiveData<>();
        houseUseLiveData = new MutableLiveData<>();
        dealUseLiveData = new MutableLiveData<>();
        ownerShipLiveData = new MutableLiveData<>();
        buildTypeLiveData = new MutableLiveData<>();

        insert = new HouseExtInfo();
    }

    /**
     * 供暖方式
     */
    public void observeHeating(LifecycleOwner owner, Observer<List<CrowCodeBean>> observer) {
        heatingLiveData.observe(owner, observer);
    }

    /**
     * 装修程度
     */
    public void observeDecor(LifecycleOwner owner, Observer<List<CrowCodeBean>> observer) {
        decorLiveData.observe(owner, observer);
    }

    /**
     * 是否有电梯
     */
    public void observeHasElevator(LifecycleOwner owner, Observer<List<CrowCodeBean>> observer) {
        hasElevatorLiveData.observe(owner, observer);
    }

    /**
     * 是否有抵押
     */
    public void observeHasMortgage(LifecycleOwner owner, Observer<List<CrowCodeBean>> observer) {
        hasMortgageLiveData.observe(owner, observer);
    }

    /**
     * 是否唯一住房
     */
    public void observeIsUnique(LifecycleOwner owner, Observer<List<CrowCodeBean>> observer) {
        isUniqueLiveData.observe(owner, observer);
    }

    /**
     * 房屋用途
     */
    public void observeHouseUse(LifecycleOwner owner, Observer<List<CrowCodeBean>> observer) {
        houseUseLiveData.observe(owner, observer);
    }

    /**
     * 成交用途
     */
    public void observeDealUse(LifecycleOwner owner, Observer<List<CrowCodeBean>> observer) {
        dealUseLiveData.observe(owner, observer);
    }

    /**
     * 产权性质
     */
    public void observeOwnerShip(LifecycleOwner owner, Observer<List<CrowCodeBean>> observer) {
        ownerShipLiveData.observe(owner, observer);
    }

    /**
     * 建筑类型
     */
    public void observeBuildType(LifecycleOwner owner, Observer<List<CrowCodeBean>> observer) {
        buildTypeLiveData.observe(owner, observer);
    }

    /**
     * 字典
     */
    public void observeGetRCacheAllCodeSetInfo(LifecycleOwner owner) {
        // Registers the handler that fans the combined response out to the per-field LiveData; it
        // only receives successful code-200 results.
        getRCacheAllCodeSetInfo.observe(owner, new XObserver<>(new Observer<List<RCacheBean>>() {
            @Override
            public void onChanged(List<RCacheBean> list) {
                Map<String, List<CrowCodeBean>> map = new ArrayMap<>();
                // A null list returns before any LiveData is set, so observers keep whatever they
                // had.
                if (null == list) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    RCacheBean bean = list.get(i);
                    if (null == bean) {
                        continue;
                    }
                    // Entries with a null or empty code list are skipped, since their set id can
                    // only be read from the first code.
                    List<CrowCodeBean> crowCodeBean = bean.listCrowCodeInfo;
                    if (null == crowCodeBean || crowCodeBean.isEmpty()) {
                        continue;
                    }
                    // Keyed by the first item's setId. If two entries share that setId, map.put
                    // keeps the later list.
                    CrowCodeBean codeBean = crowCodeBean.get(0);
                    map.put(codeBean.setId, crowCodeBean);
                }
                // setValue is enough here because LiveData observers are called on the main
                // thread. A set id absent from the map gives its field null.
                heatingLiveData.setValue(map.get(SET_ID_HEATING));
                decorLiveData.setValue(map.get(SET_ID_DECOR));
                // The hasElevator, hasMortgage and isUnique fields all get the same list object,
                // the one keyed by the 3031 set id.
                hasElevatorLiveData.setValue(map.get(SET_ID_3031));
                hasMortgageLiveData.setValue(map.get(SET_ID_3031));
                isUniqueLiveData.setValue(map.get(SET_ID_3031));
                houseUseLiveData.setValue(map.get(SET_ID_HOUSE_USE));
                dealUseLiveData.setValue(map.get(SET_ID_DEAL_USE));
                ownerShipLiveData.setValue(map.get(SET_ID_OWNER_SHIP));
                buildTypeLiveData.setValue(map.get(SET_ID_BUILD_TYPE));
            }
        }));

        // A second observer on the same source shows and hides the loading dialog.
        getRCacheAllCodeSetInfo.observe(owner, new UIObserver<>(owner));
    }

    /**
     * 家居 字典
     */
    public void getRCacheAllCodeSetInfo() {
        // Adding a form field means adding its set id here and a matching setValue in the handler
        // above.
        getRCacheAllCodeSetInfo.getRCacheAllCodeSetInfo(
                SET_ID_HEATING,//供暖方式
                SET_ID_DECOR,//装修程度
                SET_ID_3031,//是/否
                SET_ID_HOUSE_USE,//房屋用途
                SET_ID_DEAL_USE,//成交用途
                SET_ID_OWNER_SHIP,//产权性质
                SET_ID_BUILD_TYPE//建筑类型
        );
    }

    /**
     * 新增房屋基本信息
     */
    public void observeInsert(LifecycleOwner owner, Observer<Object> observer) {
        // The first observer forwards only successful code-200 results to the screen; the second
        // drives the loading dialog.
        insert.insert(owner, new XObserver<>(observer));
        insert.insert(owner, new UIObserver<>(owner));
    }

    /**
     * 新增房屋基本信息
     */
    public void insert(HouseExtBody body) {
        // The outcome arrives through the observers registered in observeInsert.
        insert.insert(body);
    }
}
