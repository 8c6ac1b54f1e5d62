/*
 * Uploads a local image file as one multipart form part and reports the returned RemarkImgBean to
 * observers. uploadHeadImage(owner, observer) subscribes. uploadHeadImage(imageUrl) marks the
 * shared callback loading, wraps the file at that path and queues the upload.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_sys_user_uploadHeadImage;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.RemarkImgBean;
import com.calteza.model.bean.response.Result;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BusinessSysUserUploadHeadImage {
    private Retrofit2Callback<RemarkImgBean> uploadHeadImage = new Retrofit2Callback<>();

    public void uploadHeadImage(LifecycleOwner owner, Observer<Resource<Result<RemarkImgBean>>> observer) {
        uploadHeadImage.observe(owner, observer);
    }

    public void uploadHeadImage(String imageUrl) {
        uploadHeadImage.setLoadingStatus(null);

        // The argument is used as a local file path, and the file is not read here, so a bad path
        // only shows up once the request body is sent.
        File file = new File(imageUrl);
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/*"));
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        HttpClient.create(business_sys_user_uploadHeadImage.class)
                .uploadHeadImage(body)
                .enqueue(uploadHeadImage);
    }
}
