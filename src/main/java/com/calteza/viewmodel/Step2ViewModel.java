/*
 * Manages one house's permit files: querying existing ones, uploading new file URLs, deleting one
 * file and a final submit. houseId, set by setHouseId, is shared by query, insert and next, and is
 * sent as null if never set. observeQuery routes query, upload and delete results into the one
 * caller Observer, so every change to the file list reaches a single callback. Each of the three
 * request objects also gets a UIObserver.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calteza.http.http.HouseResourceDeleteFile;
import com.calteza.http.http.HouseResourceGetValidHouseResource;
import com.calteza.http.http.HouseResourceInsertList;
import com.calteza.http.http.HouseResourceUploadFiles;
import com.calteza.model.bean.response.PermitBean;

import java.util.Collections;
import java.util.List;

public class Step2ViewModel extends ViewModel {

    private static final String TYPE = "1";

    private HouseResourceGetValidHouseResource query = new HouseResourceGetValidHouseResource();
    private HouseResourceUploadFiles insert = new HouseResourceUploadFiles();
    private HouseResourceDeleteFile delete = new HouseResourceDeleteFile();
    private HouseResourceInsertList insertList = new HouseResourceInsertList();

    private String houseId;
    /**
     * Holds the bean from the most recent delete call so that the delete response can be mapped
     * back to it; a second delete before the first response replaces it.
     */
    private PermitBean deleteBean;

    public void observeQuery(LifecycleOwner lifecycleOwner, Observer<List<PermitBean>> observer) {
        query.getValidHouseResource(lifecycleOwner, new XObserver<>(observer));
        insert.uploadHouseFiles(lifecycleOwner, new XObserver<>(new Observer<List<PermitBean>>() {
            @Override
            public void onChanged(List<PermitBean> permitBeans) {
                observer.onChanged(permitBeans);
            }
        }));
        delete.deleteFile(lifecycleOwner, new XObserver<>(new Observer<Object>() {
            @Override
            public void onChanged(Object t) {
                if (deleteBean != null) {
                    // The id is set to null on the same object the caller passed to delete, and
                    // that object is sent as a one-item list. The observer therefore sees a
                    // deletion as an entry with a null id.
                    deleteBean.id = null;
                    observer.onChanged(Collections.singletonList(deleteBean));
                }
            }
        }));
        query.getValidHouseResource(lifecycleOwner, new UIObserver<>(lifecycleOwner));
        insert.uploadHouseFiles(lifecycleOwner, new UIObserver<>(lifecycleOwner));
        delete.deleteFile(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void observeNext(LifecycleOwner lifecycleOwner, Observer<Object> observer) {
        insertList.insertList(lifecycleOwner, new XObserver<>(observer));
        insertList.insertList(lifecycleOwner, new UIObserver<>(lifecycleOwner));
    }

    public void query() {
        query.getValidHouseResource(houseId, TYPE);
    }

    public void insert(List<String> fileUrl) {
        insert.uploadHouseFiles(houseId, fileUrl);
    }

    public void delete(PermitBean permitBean) {
        deleteBean = permitBean;
        // permitBean must be non-null, since its id is read right here.
        delete.deleteFile(permitBean.id);
    }

    public void next() {
        insertList.insertList(TYPE, houseId);
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

}
