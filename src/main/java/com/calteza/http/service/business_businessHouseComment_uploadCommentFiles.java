/*
 * Uploads comment files as one multipart POST and receives a list of RemarkImgBean items wrapped
 * in Result.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.RemarkImgBean;
import com.calteza.model.bean.response.Result;
import java.util.List;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/businessHouseComment/uploadCommentFiles); created through HttpClient.create.
 */
public interface business_businessHouseComment_uploadCommentFiles {

    @Multipart
    @POST("/business/businessHouseComment/uploadCommentFiles")
    Call<Result<List<RemarkImgBean>>> uploadCommentFiles(@Part List<MultipartBody.Part> parts);
}
