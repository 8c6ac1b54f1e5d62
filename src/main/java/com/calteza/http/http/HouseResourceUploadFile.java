/*
 * Uploads single files as multipart requests for four upload kinds, each with its own service
 * interface and its own callback. For every kind, callers register an observer with the
 * owner/observer overload and then call the matching string overload. That overload sets the
 * callback loading, builds form parts for the ids and one file part from the given path, and
 * enqueues the call so the PermitBean result reaches that kind's observers. House and permit
 * uploads send a detailType part; video and bill uploads do not.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.house_resource_uploadBillFile;
import com.calteza.http.service.house_resource_uploadHouseFile;
import com.calteza.http.service.house_resource_uploadPermitFile;
import com.calteza.http.service.house_resource_uploadVideoFile;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.PermitBean;
import com.calteza.model.bean.response.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HouseResourceUploadFile {

    /**
     * Each kind has a separate callback, so an observer registered for one kind sees only that
     * kind's responses, and two kinds can be in flight at once without their results mixing.
     */
    private Retrofit2Callback<PermitBean> uploadHouseFile = new Retrofit2Callback<>();
    private Retrofit2Callback<PermitBean> uploadPermitFile = new Retrofit2Callback<>();
    private Retrofit2Callback<PermitBean> uploadVideoFile = new Retrofit2Callback<>();
    private Retrofit2Callback<PermitBean> uploadBillFile = new Retrofit2Callback<>();

    public void uploadHouseFile(LifecycleOwner owner, Observer<Resource<Result<PermitBean>>> observer) {
        uploadHouseFile.observe(owner, observer);
    }

    /**
     * Sends three parts in order: houseId, detailType, and the file under the part name file. The
     * file part is labelled with the file's own name; for example, the path /sdcard/a.jpg is sent
     * with the filename a.jpg.
     */
    public void uploadHouseFile(String houseId, String detailType, String filePath) {
        uploadHouseFile.setLoadingStatus(null);

        List<MultipartBody.Part> list = new ArrayList<>();
        list.add(MultipartBody.Part.createFormData("houseId", houseId));
        list.add(MultipartBody.Part.createFormData("detailType", detailType));

        // The file is not opened here; OkHttp reads its bytes when the request body is written, so
        // a missing or unreadable path fails the call while it is being sent, not at this line.
        File f = new File(filePath);
        RequestBody requestBody = RequestBody.create(f, MediaType.parse("image/*"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", f.getName(), requestBody);
        list.add(part);


        HttpClient.create(house_resource_uploadHouseFile.class).uploadHouseFile(list)
                .enqueue(uploadHouseFile);
    }

    public void uploadPermitFile(LifecycleOwner owner, Observer<Resource<Result<PermitBean>>> observer) {
        uploadPermitFile.observe(owner, observer);
    }

    /**
     * Same part layout as uploadHouseFile, sent through the permit-file service and its own
     * callback.
     */
    public void uploadPermitFile(String houseId, String detailType, String filePath) {
        uploadPermitFile.setLoadingStatus(null);

        List<MultipartBody.Part> list = new ArrayList<>();
        list.add(MultipartBody.Part.createFormData("houseId", houseId));
        list.add(MultipartBody.Part.createFormData("detailType", detailType));

        File f = new File(filePath);
        RequestBody requestBody = RequestBody.create(f, MediaType.parse("image/*"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", f.getName(), requestBody);
        list.add(part);

        HttpClient.create(house_resource_uploadPermitFile.class).uploadPermitFile(list)
                .enqueue(uploadPermitFile);
    }

    public void uploadVideoFile(LifecycleOwner owner, Observer<Resource<Result<PermitBean>>> observer) {
        uploadVideoFile.observe(owner, observer);
    }

    /**
     * Only two parts are built: houseId and file, with no detailType part.
     */
    public void uploadVideoFile(String houseId,  String filePath) {
        uploadVideoFile.setLoadingStatus(null);

        List<MultipartBody.Part> list = new ArrayList<>();
        list.add(MultipartBody.Part.createFormData("houseId", houseId));

        File f = new File(filePath);
        RequestBody requestBody = RequestBody.create(f, MediaType.parse("image/*"));
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", f.getName(), requestBody);
        list.add(multipartBody);

        HttpClient.create(house_resource_uploadVideoFile.class).uploadVideoFile(list)
                .enqueue(uploadVideoFile);
    }

    public void uploadBillFile(LifecycleOwner owner, Observer<Resource<Result<PermitBean>>> observer) {
        uploadBillFile.observe(owner, observer);
    }

    /**
     * Same two-part layout as uploadVideoFile, sent through the bill-file service and its own
     * callback.
     */
    public void uploadBillFile(String houseId, String filePath) {
        uploadBillFile.setLoadingStatus(null);

        List<MultipartBody.Part> list = new ArrayList<>();
        list.add(MultipartBody.Part.createFormData("houseId", houseId));

        File f = new File(filePath);
        RequestBody requestBody = RequestBody.create(f, MediaType.parse("image/*"));
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", f.getName(), requestBody);
        list.add(multipartBody);

        HttpClient.create(house_resource_uploadBillFile.class).uploadBillFile(list)
                .enqueue(uploadBillFile);
    }
}
