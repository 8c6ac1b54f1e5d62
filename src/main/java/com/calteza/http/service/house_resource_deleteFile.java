/*
 * Sends a GET to deleteFile with the file's id as query parameter id and reads a Result with an
 * untyped payload.
 */
package com.calteza.http.service;

import com.calteza.model.bean.response.Result;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the old (calteza) http layer: one endpoint, named after its path
 * (/business/house/resource/deleteFile); created through HttpClient.create.
 */
public interface house_resource_deleteFile {

    /**
     * A null id leaves the parameter out of the URL.
     */
    @GET("/business/house/resource/deleteFile")
    Call<Result<Object>> deleteFile(@Query("id") String id);
}
