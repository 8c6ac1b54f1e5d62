/*
 * Profile ViewModel over four request objects: fetching the user, uploading a head image, updating
 * user fields and listing services by operator. Each observe method registers the caller's
 * observer in an XObserver, and a UIObserver for the same LifecycleOwner, on the object that its
 * request method uses.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.BusinessBusinessIntentionListByOperator;
import com.calteza.http.http.BusinessSysUserGetById;
import com.calteza.http.http.BusinessSysUserUpdate;
import com.calteza.http.http.BusinessSysUserUploadHeadImage;
import com.calteza.model.bean.response.MyServiceBean;
import com.calteza.model.bean.response.RemarkImgBean;
import com.calteza.model.bean.response.UserBean;

public class MyViewModel extends ViewModel {
    private BusinessSysUserGetById getById = new BusinessSysUserGetById();
    private BusinessSysUserUploadHeadImage uploadHeadImage = new BusinessSysUserUploadHeadImage();
    private BusinessSysUserUpdate update = new BusinessSysUserUpdate();
    private BusinessBusinessIntentionListByOperator listByOperator = new BusinessBusinessIntentionListByOperator();

    public void observeGetById(LifecycleOwner lifecycleOwner, Observer<UserBean> observer) {
        getById.getById(lifecycleOwner, new XObserver<>(observer));
        getById.getById(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeUploadHeadImage(LifecycleOwner lifecycleOwner, Observer<RemarkImgBean> observer) {
        uploadHeadImage.uploadHeadImage(lifecycleOwner, new XObserver<>(observer));
        uploadHeadImage.uploadHeadImage(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeUpdate(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        update.update(lifecycleOwner, new XObserver<>(observer));
        update.update(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeListByOperator(LifecycleOwner lifecycleOwner, Observer<MyServiceBean> observer) {
        listByOperator.listByOperator(lifecycleOwner, new XObserver<>(observer));
        listByOperator.listByOperator(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void getById() {
        getById.getById();
    }

    /**
     * Takes a file path; the result observed for this request has the type RemarkImgBean.
     */
    public void uploadHeadImage(String path) {
        uploadHeadImage.uploadHeadImage(path);
    }

    /**
     * The three strings are forwarded in this order, so callers must match the name, publish and
     * image positions.
     */
    public void update(String name, String publish, String image) {
        update.update(name, publish, image);
    }

    /**
     * Always requests page 1 with Integer.MAX_VALUE as the page size; the MyServiceBean result is
     * observed through observeListByOperator.
     */
    public void listByOperator() {
        listByOperator.listByOperator(1, Integer.MAX_VALUE);
    }
}
