/*
 * Drives the house detail screen. It loads the house and its community info, adds the house to or
 * removes it from the collection, and fetches or cancels a phone number. Each action holds its own
 * request object. Each observe method registers the caller's observer, wrapped in XObserver, plus
 * a UIObserver for the same owner. The observe names do not follow the request names, so pair
 * observeCollect with insertCollect, observeUnCollect with delCollect, observeRinging with
 * getValidPhone and observeIdle with cancelPhone.
 */
package com.calteza.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.BusinessHouseInfoGetCommunityInfo;
import com.calteza.http.http.BusinessHouseInfoGetValidPhone;
import com.calteza.http.http.BusinessPhoneInfoCancelPhone;
import com.calteza.http.http.HouseCollectDelCollect;
import com.calteza.http.http.HouseCollectInsertCollect;
import com.calteza.http.http.HouseInfoGetHouseInfo;
import com.calteza.model.bean.response.CommunityBean;
import com.calteza.model.bean.response.HouseDetailBean;
import com.calteza.model.bean.response.PhoneBean;

//房产详情
public class HouseDetailViewModel extends ViewModel {

    /**
     * Request for the house record, shared by observeGetHouseInfo and getHouseInfo.
     */
    private HouseInfoGetHouseInfo getHouseInfo = new HouseInfoGetHouseInfo();

    public void observeGetHouseInfo(@NonNull LifecycleOwner owner, @NonNull Observer<HouseDetailBean> observer) {getHouseInfo.getHouseInfo(owner, new XObserver(observer));getHouseInfo.getHouseInfo(owner, new UIObserver(owner));}

    /**
     * Forwards the id as given. Observers of this request are typed to receive a HouseDetailBean.
     */
    public void getHouseInfo(String houseId) {getHouseInfo.getHouseInfo(houseId);}

    //<editor-fold desc="房产收藏">

    private HouseCollectInsertCollect insertCollect = new HouseCollectInsertCollect();

    /**
     * Observers added here go only on the insert request. Removal has its own request object, and
     * both are typed with an Object payload.
     */
    public void observeCollect(@NonNull LifecycleOwner owner, @NonNull Observer<Object> observer) {insertCollect.insertCollect(owner, new XObserver(observer));insertCollect.insertCollect(owner, new UIObserver(owner));}

    public void insertCollect(String houseId) {insertCollect.insertCollect(houseId);}

    private HouseCollectDelCollect delCollect = new HouseCollectDelCollect();

    public void observeUnCollect(@NonNull LifecycleOwner owner, @NonNull Observer<Object> observer) {delCollect.delCollect(owner, new XObserver(observer));delCollect.delCollect(owner, new UIObserver(owner));}

    public void delCollect(String houseId) {delCollect.delCollect(houseId);}
    //</editor-fold>

    //<editor-fold desc="获取有效的电话号码">

    private BusinessHouseInfoGetValidPhone getValidPhone = new BusinessHouseInfoGetValidPhone();

    /**
     * Registers on the valid-phone request, whose observer is typed to receive a PhoneBean.
     */
    public void observeRinging(@NonNull LifecycleOwner owner, @NonNull Observer<PhoneBean> observer) {getValidPhone.getValidPhone(owner, new XObserver(observer));getValidPhone.getValidPhone(owner, new UIObserver(owner));}

    public void getValidPhone(String id) {getValidPhone.getValidPhone(id);}
    //</editor-fold>

    //<editor-fold desc="取消获取有效的电话号码">

    private BusinessPhoneInfoCancelPhone cancelPhone = new BusinessPhoneInfoCancelPhone();

    /**
     * Registers on the phone-cancel request, with an Object payload.
     */
    public void observeIdle(@NonNull LifecycleOwner owner, @NonNull Observer<Object> observer) {cancelPhone.cancelPhone(owner, new XObserver(observer));cancelPhone.cancelPhone(owner, new UIObserver(owner));}

    public void cancelPhone(String id) {cancelPhone.cancelPhone(id);}
    //</editor-fold>


    private BusinessHouseInfoGetCommunityInfo getCommunityInfo = new BusinessHouseInfoGetCommunityInfo();

    public void observeGetCommunityInfo(@NonNull LifecycleOwner owner, @NonNull Observer<CommunityBean> observer) {getCommunityInfo.getCommunityInfo(owner, new XObserver(observer));getCommunityInfo.getCommunityInfo(owner, new UIObserver(owner));}

    /**
     * Takes an id for the community lookup; register first through observeGetCommunityInfo.
     */
    public void getCommunityInfo(String id) {getCommunityInfo.getCommunityInfo(id);}

}
