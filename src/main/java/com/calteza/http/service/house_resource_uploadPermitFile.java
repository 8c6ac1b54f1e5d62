/*
 * Sends multipart parts to uploadPermitFile and returns a Result with one PermitBean, the same
 * shape as the other single-payload uploads.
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
 * (/business/house/resource/uploadPermitFile); created through HttpClient.create.
 */
public interface house_resource_uploadPermitFile {

    /**
     * Each list element becomes one part, and the parts are written into the body in list order.
     */
    @Multipart
    @POST("/business/house/resource/uploadPermitFile")
    Call<Result<PermitBean>> uploadPermitFile(@Part List<MultipartBody.Part> parts);
}
