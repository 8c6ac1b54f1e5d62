/*
 * Sends multipart parts to socialContentCoefficient/update, under /social rather than /business,
 * and reads a Result with an untyped payload.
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
 * (/social/socialContentCoefficient/update); created through HttpClient.create.
 */
public interface social_socialContentCoefficient_update {

    /**
     * Plain fields must also be wrapped as parts, for example with
     * MultipartBody.Part.createFormData, because the parts list is the only parameter.
     */
    @Multipart
    @POST("/social/socialContentCoefficient/update")
    Call<Result<Object>> update(@Part List<MultipartBody.Part> parts);
}
