/*
 * Plural counterpart of uploadHouseFile: it takes the same multipart parts list, but the Result
 * payload is a List of PermitBean.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.PermitBean;
import com.calteza.model.bean.response.Result;
import java.util.List;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/house/resource/uploadHouseFiles); created through HttpClient.create.
 */
public interface house_resource_uploadHouseFiles {

    /**
     * OkHttp refuses to build a multipart body with no parts, so an empty list makes the request
     * fail before anything is sent.
     */
    @Multipart
    @POST("/business/house/resource/uploadHouseFiles")
    Call<Result<List<PermitBean>>> uploadHouseFiles(@Part List<MultipartBody.Part> parts);
}
