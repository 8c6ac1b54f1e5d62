/*
 * Manages a single file slot for one house under TYPE. observeQuery routes three sources into one
 * screen observer: the first item of the query result, the bean returned by an upload, and the
 * last deleted bean with its id cleared. Each source also gets a UIObserver for the loading
 * dialog. observeQuery must be called before query, insert or delete, or their results have no
 * handler. setHouseId must run before query, insert and submit.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.HouseResourceDeleteFile;
import com.calteza.http.http.HouseResourceGetValidHouseResource;
import com.calteza.http.http.HouseResourceInsertList;
import com.calteza.http.http.HouseResourceUploadFile;
import com.calteza.model.bean.response.PermitBean;

import java.util.List;

/**
 * 产权交易协议 or 登记申请单
 */
public class Step6ViewModel extends ViewModel {

    private static final String TYPE = "4";

    private HouseResourceGetValidHouseResource query;
    private HouseResourceUploadFile insert;
    private HouseResourceDeleteFile delete;
    private HouseResourceInsertList insertList;

    private PermitBean deleteBean;

    private String houseId;

    {
        query = new HouseResourceGetValidHouseResource();
        insert = new HouseResourceUploadFile();
        delete = new HouseResourceDeleteFile();
        insertList = new HouseResourceInsertList();
    }

    /**
     * 查询
     */
    public void observeQuery(LifecycleOwner owner, Observer<PermitBean> observer) {
        query.getValidHouseResource(owner, new XObserver<>(new Observer<List<PermitBean>>() {
            @Override
            public void onChanged(List<PermitBean> list) {
                // An empty list returns without calling the observer, so the screen keeps its
                // current state.
                if (list.isEmpty()) {
                    return;
                }
                // Only the first item is passed on; any further items are ignored.
                PermitBean bean = list.get(0);
                observer.onChanged(bean);
            }
        }));

        insert.uploadBillFile(owner, new XObserver<>(new Observer<PermitBean>() {
            @Override
            public void onChanged(PermitBean bean) {
                observer.onChanged(bean);
            }
        }));
        delete.deleteFile(owner, new XObserver<>(new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (null != deleteBean) {
                    // With the id cleared, the observer can tell that the slot is now empty while
                    // the rest of the bean stays intact.
                    deleteBean.id = null;
                    observer.onChanged(deleteBean);
                }
            }
        }));

        // Three loading-dialog observers, one per request source.
        query.getValidHouseResource(owner, new UIObserver<>(owner));
        insert.uploadBillFile(owner, new UIObserver<>(owner));
        delete.deleteFile(owner, new UIObserver<>(owner));
    }

    /**
     * 提交
     */
    public void observeSubmit(LifecycleOwner owner, Observer<Object> observer) {
        insertList.insertList(owner, new XObserver<>(observer));
        insertList.insertList(owner, new UIObserver<>(owner));
    }

    public void query() {
        query.getValidHouseResource(houseId, TYPE);
    }

    public void insert(String filePath) {
        insert.uploadBillFile(houseId, filePath);
    }

    public void delete(PermitBean deleteBean) {
        this.deleteBean = deleteBean;
        // deleteBean must be non-null since its id is read. It is kept so the delete result can be
        // reported with it.
        delete.deleteFile(deleteBean.id);
    }

    /**
     * 提交
     */
    public void submit() {
        insertList.insertList(TYPE, houseId);
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
}
