/*
 * Handles the video files of one house under TYPE. query lists them, insert uploads a file from a
 * local path, delete removes one by id, and submit sends TYPE with houseId. Each observe method
 * wraps the screen's observer in an XObserver, so only successful code-200 data gets through.
 * observeInsert, observeDelete and observeSubmit also add a UIObserver for the loading dialog;
 * observeQuery adds none. setHouseId must run before query, insert or submit, or the requests
 * carry a null id.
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
 * 视频资料
 */
public class Step5ViewModel extends ViewModel {

    private static final String TYPE = "3";

    private HouseResourceGetValidHouseResource query;
    private HouseResourceUploadFile insert;
    private HouseResourceDeleteFile delete;
    private HouseResourceInsertList submit;

    private PermitBean deleteBean;

    private String houseId;

    {
        query = new HouseResourceGetValidHouseResource();
        insert = new HouseResourceUploadFile();
        delete = new HouseResourceDeleteFile();
        submit = new HouseResourceInsertList();
    }

    /**
     * 查询
     */
    public void observeQuery(LifecycleOwner owner, Observer<List<PermitBean>> observer) {
        // Only the result observer is registered, so no loading dialog appears while querying.
        query.getValidHouseResource(owner, new XObserver<>(observer));
    }

    public void observeInsert(LifecycleOwner owner, Observer<PermitBean> observer) {
        insert.uploadVideoFile(owner, new XObserver<>(observer));
        insert.uploadVideoFile(owner, new UIObserver<>(owner));
    }

    public void observeDelete(LifecycleOwner owner, Observer<Object> observer) {
        delete.deleteFile(owner, new XObserver<>(observer));
        delete.deleteFile(owner, new UIObserver<>(owner));
    }

    /**
     * 提交
     */
    public void observeSubmit(LifecycleOwner owner, Observer<Object> observer) {
        submit.insertList(owner, new XObserver<>(observer));
        submit.insertList(owner, new UIObserver<>(owner));
    }

    public void query() {
        query.getValidHouseResource(houseId, TYPE);
    }

    public void insert(String filePath) {
        insert.uploadVideoFile(houseId, filePath);
    }

    public void delete(PermitBean deleteBean) {
        this.deleteBean = deleteBean;
        // deleteBean must be non-null since its id is read. The outcome reaches the observer given
        // to observeDelete.
        delete.deleteFile(deleteBean.id);
    }

    /**
     * 提交
     */
    public void submit() {
        submit.insertList(TYPE, houseId);
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
}
