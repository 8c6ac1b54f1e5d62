/*
 * Sends multipart parts to uploadVideoFile and answers with one PermitBean, like the bill, house
 * and permit uploads.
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
 * (/business/house/resource/uploadVideoFile); created through HttpClient.create.
 */
public interface house_resource_uploadVideoFile {

    /**
     * Retrofit writes each part's body as it is given, so the caller chooses each part's media
     * type when building it.
     */
    @Multipart
    @POST("/business/house/resource/uploadVideoFile")
    Call<Result<PermitBean>> uploadVideoFile(@Part List<MultipartBody.Part> parts);
}
