/*
 * Uploads several files for one house in a single multipart request and returns a list of
 * PermitBean results. Observers register through the owner/observer overload. The path-list
 * overload then sets the shared callback loading and adds a houseId part followed by one part per
 * file before enqueuing.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.house_resource_uploadHouseFiles;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.PermitBean;
import com.calteza.model.bean.response.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HouseResourceUploadFiles {

    private Retrofit2Callback<List<PermitBean>> uploadHouseFiles = new Retrofit2Callback<>();

    public void uploadHouseFiles(LifecycleOwner owner, Observer<Resource<Result<List<PermitBean>>>> observer) {
        uploadHouseFiles.observe(owner, observer);
    }

    public void uploadHouseFiles(String houseId, List<String> filePaths) {
        uploadHouseFiles.setLoadingStatus(null);

        List<MultipartBody.Part> list = new ArrayList<>();
        list.add(MultipartBody.Part.createFormData("houseId", houseId));

        // Each path becomes its own part, and all share the repeated name files. With two paths
        // the request carries three parts. An empty list sends only houseId, and a null list
        // throws here before anything is enqueued.
        for (String filePath : filePaths) {
            File f = new File(filePath);
            RequestBody requestBody = RequestBody.create(f, MediaType.parse("image/*"));
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", f.getName(), requestBody);
            list.add(part);
        }

        HttpClient.create(house_resource_uploadHouseFiles.class).uploadHouseFiles(list)
                .enqueue(uploadHouseFiles);
    }
}
