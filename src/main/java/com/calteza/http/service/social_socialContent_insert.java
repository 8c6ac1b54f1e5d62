/*
 * Sends multipart parts to socialContent/insert and reads back a Result with an untyped payload.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import java.util.List;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/social/socialContent/insert); created through HttpClient.create.
 */
public interface social_socialContent_insert {

    @Multipart
    @POST("/social/socialContent/insert")
    Call<Result<Object>> insert(@Part List<MultipartBody.Part> parts);
}
