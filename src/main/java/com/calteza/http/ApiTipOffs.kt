/*
 * Handles reports in two calls on the shared service. Screenshots are uploaded as multipart parts.
 * A report is posted as a JSON map whose reportImages field carries the images as one
 * comma-separated string. Each call returns the service's Bean unchanged.
 */
package com.calteza.http

import com.calteza.model.Bean
import com.calteza.model.bean.response.RemarkImgBean
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ApiTipOffs {

    /**
     * 提交举报
     *
     * @param reportId：举报对象ID（发布者的用户ID）
     * @param reportSource：举报来源
     * @param reportReason：举报理由
     * @param reportContent：举报描述
     * @param reportImages：举报截图，逗号分隔
     */
    suspend fun insertReport(
        reportId: String,
        reportSource: String,
        reportReason: String,
        reportContent: String,
        reportImages: String
    ): Bean<Any> {
        // Every call puts all five keys into the body, even when a value is empty.
        val params = mutableMapOf<String, Any>().apply {
            put("reportId", reportId)
            put("reportSource", reportSource)
            put("reportReason", reportReason)
            put("reportContent", reportContent)
            put("reportImages", reportImages)
        }

        return service.insertReport(params)
    }

    /**
     * 上传举报截图，每个路径作为一个 "files" 表单项
     */
    suspend fun uploadReportFiles(paths: List<String>): Bean<List<RemarkImgBean>> {
        val parts = mutableListOf<MultipartBody.Part>()
        // Each path becomes its own part named "files", in list order.
        for (path in paths) {
            val file = File(path)
            val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            parts.add(MultipartBody.Part.createFormData("files", file.name, requestBody))
        }
        return service.uploadReportFiles(parts)
    }

}
