/*
 * Keeps the uploaded files of one house under request type TYPE and lets the screen upload, delete
 * and submit them. The query result is split by detailType into three PermitHttp channels: home
 * page, content page and house-type page. Each channel has its own LiveData, and that LiveData is
 * fed by the initial query, by upload results and by delete results. setHouseId copies the id into
 * this view model and every channel, so it has to run before query, insert or commit, or those
 * requests carry a null id.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.HouseResourceDeleteFile;
import com.calteza.http.http.HouseResourceGetValidHouseResource;
import com.calteza.http.http.HouseResourceInsertList;
import com.calteza.http.http.HouseResourceUploadFile;
import com.calteza.model.bean.response.PermitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋销售许可证
 */
public class Step3ViewModel extends ViewModel {

    /**
     * Type code sent with both the query and the commit, so both address the same group of files.
     */
    private static final String TYPE = "2";

    /**
     * Detail-type codes used both to route query results to a channel and to tag each channel's
     * uploads.
     */
    public static final String DETAIL_TYPE_013001 = "013001";
    public static final String DETAIL_TYPE_013002 = "013002";
    public static final String DETAIL_TYPE_013003 = "013003";

    private HouseResourceGetValidHouseResource query;
    private PermitHttp homePageHttp;
    private PermitHttp contentPageHttp;
    private PermitHttp houseTypePageHttp;
    private HouseResourceInsertList insertList;

    /**
     * Set once the query observers are registered, so later calls to query only resend the request
     * instead of stacking duplicate observers.
     */
    private boolean isQueryObserved;

    private String houseId;

    {
        query = new HouseResourceGetValidHouseResource();
        homePageHttp = new PermitHttp();
        contentPageHttp = new PermitHttp();
        houseTypePageHttp = new PermitHttp();
        insertList = new HouseResourceInsertList();
    }

    /**
     * Registers the result observer and the loading-dialog observer on the first call only, then
     * always sends the request with the current houseId and TYPE.
     */
    public void query(LifecycleOwner owner) {
        if (!isQueryObserved) {
            query.getValidHouseResource(owner, new XObserver<>(new Observer<List<PermitBean>>() {
                @Override
                public void onChanged(List<PermitBean> beans) {

                    // House-type items are collected first and pushed after the loop, so the home
                    // and content channels are set before any house-type item is delivered.
                    List<PermitBean> houseTypeBeans = new ArrayList<>();
                    // Each bean goes to at most one channel, and beans with any other detailType
                    // are dropped. If several beans share the home or content code, the last one
                    // stays as that channel's value.
                    for (PermitBean bean : beans) {
                        if (DETAIL_TYPE_013002.equals(bean.detailType)) {
                            homePageHttp.setValue(bean);
                        } else if (DETAIL_TYPE_013001.equals(bean.detailType)) {
                            contentPageHttp.setValue(bean);
                        } else if (DETAIL_TYPE_013003.equals(bean.detailType)) {
                            houseTypeBeans.add(bean);
                        }
                    }

                    // setValue dispatches each bean to active observers in turn, so an active
                    // house-type observer sees every item. An observer that attaches later gets
                    // only the last one.
                    for (PermitBean bean : houseTypeBeans) {
                        houseTypePageHttp.setValue(bean);
                    }
                }
            }));
            isQueryObserved = true;

            // A second observer on the same request shows and hides the loading dialog from the
            // request status.
            query.getValidHouseResource(owner, new UIObserver<>(owner));
        }
        query.getValidHouseResource(houseId, TYPE);
    }

    public void observeHomePage(LifecycleOwner owner, Observer<PermitBean> observer) {
        homePageHttp.observe(owner, observer);
    }

    public void observeContentPage(LifecycleOwner owner, Observer<PermitBean> observer) {
        contentPageHttp.observe(owner, observer);
    }

    public void observeHouseTypePage(LifecycleOwner owner, Observer<PermitBean> observer) {
        houseTypePageHttp.observe(owner, observer);
    }

    /**
     * 提交
     */
    public void observeCommit(LifecycleOwner owner, Observer<Object> observer) {
        insertList.insertList(owner, new XObserver<>(observer));
    }

    /**
     * 新增首页
     */
    public void insertHomePage(String filePath) {
        // The channel's detailType is written right before the upload, because PermitHttp.insert
        // reads the field rather than taking it as an argument.
        homePageHttp.detailType = DETAIL_TYPE_013002;
        homePageHttp.insert(filePath);
    }

    /**
     * 新增内容页
     */
    public void insertContentPage(String filePath) {
        contentPageHttp.detailType = DETAIL_TYPE_013001;
        contentPageHttp.insert(filePath);
    }

    /**
     * 新增户型图
     */
    public void insertHouseTypePage(String filePath) {
        houseTypePageHttp.detailType = DETAIL_TYPE_013003;
        houseTypePageHttp.insert(filePath);
    }

    /**
     * 删除首页
     */
    public void deleteHomePage(PermitBean bean) {
        homePageHttp.delete(bean);
    }

    /**
     * 删除内容页
     */
    public void deleteContentPage(PermitBean bean) {
        contentPageHttp.delete(bean);
    }

    /**
     * 删除户型图
     */
    public void deleteHouseTypePage(PermitBean bean) {
        houseTypePageHttp.delete(bean);
    }

    /**
     * 提交
     */
    public void commit() {
        // Only TYPE and houseId are passed; the files were already sent one by one through the
        // channels.
        insertList.insertList(TYPE, houseId);
    }

    /**
     * Every channel gets the id too, because their insert calls read their own houseId field.
     */
    public void setHouseId(String houseId) {
        this.houseId = houseId;
        homePageHttp.houseId = houseId;
        contentPageHttp.houseId = houseId;
        houseTypePageHttp.houseId = houseId;
    }

    /**
     * Pairs an upload client and a delete client with the LiveData a screen observes for one
     * detail type. The outer class writes detailType and houseId before calling insert.
     */
    private static class PermitHttp {

        HouseResourceUploadFile insert;
        HouseResourceDeleteFile delete;

        MutableLiveData<PermitBean> liveData;

        String detailType;
        /**
         * Bean of the latest delete request, reposted when a delete result arrives; only the most
         * recent one is kept.
         */
        private PermitBean deleteBean;

        String houseId;

        {
            insert = new HouseResourceUploadFile();
            delete = new HouseResourceDeleteFile();

            liveData = new MutableLiveData<>();
        }

        /**
         * Besides attaching the screen's observer, this wires upload and delete results into
         * liveData, so it must run before insert or delete for their results to reach the screen.
         */
        public void observe(LifecycleOwner owner, Observer<PermitBean> observer) {
            liveData.observe(owner, observer);

            insert.uploadPermitFile(owner, new XObserver<>(new Observer<PermitBean>() {
                @Override
                public void onChanged(PermitBean bean) {
                    // postValue hands the uploaded bean to the main thread, where observers
                    // receive it as the channel's new value.
                    liveData.postValue(bean);
                }
            }));
            delete.deleteFile(owner, new XObserver<>(new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    if (null != deleteBean) {
                        // Clearing id marks the bean as removed; observers get the same object
                        // back without an id.
                        deleteBean.id = null;
                        liveData.postValue(deleteBean);
                    }
                }
            }));

            insert.uploadPermitFile(owner, new UIObserver<>(owner));
            delete.deleteFile(owner, new UIObserver<>(owner));
        }

        public void insert(String filePath) {
            // Uses the detailType and houseId last written by the outer class.
            insert.uploadPermitFile(houseId, detailType, filePath);
        }

        public void delete(PermitBean deleteBean) {
            this.deleteBean = deleteBean;
            // deleteBean must be non-null, since its id is read here.
            delete.deleteFile(deleteBean.id);
        }

        public void setValue(PermitBean bean) {
            liveData.setValue(bean);
        }

    }
}
