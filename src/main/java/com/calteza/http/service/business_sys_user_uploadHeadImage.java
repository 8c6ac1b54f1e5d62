/*
 * Uploads one head image as a single multipart part and reads back a Result whose payload is a
 * RemarkImgBean.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.RemarkImgBean;
import com.calteza.model.bean.response.Result;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/sys/user/uploadHeadImage); created through HttpClient.create.
 */
public interface business_sys_user_uploadHeadImage {

    @Multipart
    @POST("/business/sys/user/uploadHeadImage")
    Call<Result<RemarkImgBean>> uploadHeadImage(@Part MultipartBody.Part file);
}
