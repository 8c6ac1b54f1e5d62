package com.calteza.http.http;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessHouseComment_uploadCommentFiles;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.RemarkImgBean;
import com.calteza.model.bean.response.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BusinessBusinessHouseCommentUploadCommentFiles {

    private Retrofit2Callback<List<RemarkImgBean>> uploadCommentFiles = new Retrofit2Callback<>();

    public void uploadCommentFiles(@NonNull LifecycleOwner owner, @NonNull Observer<Resource<Result<List<RemarkImgBean>>>> observer) {
        uploadCommentFiles.observe(owner, observer);
    }

    public void uploadCommentFiles(@NonNull List<String> paths) {
        uploadCommentFiles.setLoadingStatus(null);
        List<MultipartBody.Part> parts = new ArrayList<>();
        // An empty list still sends a request with no parts. Paths are not checked, so a missing
        // file only fails once OkHttp reads it while writing the body.
        for (String path : paths) {
            File file = new File(path);
            RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/*"));
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
            parts.add(part);
        }
        HttpClient.create(business_businessHouseComment_uploadCommentFiles.class).uploadCommentFiles(parts).enqueue(uploadCommentFiles);
    }

}
