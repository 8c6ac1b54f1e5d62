/*
 * Builds a multipart request from post content and a type string, then enqueues it on one
 * Retrofit2Callback that observers also watch. The type decides which parts carry real files: type
 * 0 sends a video, type 1 sends images, and any other value sends neither. Zero-byte bodies fill
 * whichever file or files slots are left unused.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.social_socialContent_insert;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SocialSocialContentInsert {

    private Retrofit2Callback<Object> insert = new Retrofit2Callback<>();

    public void insert(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        insert.observe(owner, observer);
    }

    public void insert(String content, String type, String videoPath, List<String> filePaths) {
        insert.setLoadingStatus(null);
        List<MultipartBody.Part> multipartBodyParts = new ArrayList<>();
        multipartBodyParts.add(MultipartBody.Part.createFormData("content", content));
        multipartBodyParts.add(MultipartBody.Part.createFormData("type", type));
        // For type 0, the file part carries the video at videoPath and filePaths is ignored;
        // videoPath must be non-null, because new File(null) throws NullPointerException.
        if ("0".equals(type)) {
            File file = new File(videoPath);
            RequestBody requestBody = RequestBody.create(file, MediaType.parse("video/*"));
            multipartBodyParts.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
            multipartBodyParts.add(MultipartBody.Part.createFormData("files", "def", RequestBody.create(new byte[0])));
        } else if ("1".equals(type)) {
            // For type 1, filePaths must be non-null; with an empty list, only this empty file
            // part is added and no files part is sent.
            multipartBodyParts.add(MultipartBody.Part.createFormData("file", "abc", RequestBody.create(new byte[0])));
            // Each image becomes its own files part, so three paths give three files parts, each
            // named after its file.
            for (String filePath : filePaths) {
                File file = new File(filePath);
                RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
                multipartBodyParts.add(MultipartBody.Part.createFormData("files", file.getName(), requestBody));
            }
        } else {
            // Any other type ends up here, including null, since equals is called on the literals;
            // both parts are sent as empty placeholders.
            multipartBodyParts.add(MultipartBody.Part.createFormData("file", "videoName", RequestBody.create(new byte[0])));
            multipartBodyParts.add(MultipartBody.Part.createFormData("files", "imagesName", RequestBody.create(new byte[0])));
        }
        HttpClient.create(social_socialContent_insert.class).insert(multipartBodyParts).enqueue(insert);
    }

}
