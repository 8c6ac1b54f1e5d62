/*
 * Builds analytics events as JSON and hands them to TrackIO as strings. Each public event method
 * maps to a fixed pointType code and fills only its own fields. The private startTrack adds the
 * current user from UserHelper and a timestamp, nests the fields under "data" beside "pointType",
 * and writes the serialized envelope. startTracks takes envelopes that were already built and
 * refreshes their user fields. uploadTracks asks TrackIO to read the stored tracks and send them.
 */
package com.obvitra.house.track

import android.content.Context
import com.obvitra.house.data.repository.old.UserHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object Track {

    private val locale: Locale
        get() = Locale.getDefault()

    /**
     * Created once when the object initializes, using the device's locale at that moment. It
     * formats createTime as year-month-day hour:minute:second in local time.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)

    /**
     * 广告点击
     */
    fun app_advert_cata(
        module: String = "008",
        unit: String,
        advertId: String?,
        name: String?
    ) {
        // Like every public event method, this passes its own fixed pointType. Every field it does
        // not name stays null.
        startTrack("138001", module, unit, advertId = advertId, name = name)
    }

    /**
     * 页面元素操作
     */
    fun app_button_click(module: String, unit: String) {
        startTrack("138002", module, unit)
    }

    /**
     * 页面停留时长
     */
    fun app_page_duration(
        module: String,
        unit: String,
        url: String,
        param: String?,
        duration: String
    ) {
        startTrack("138003", module, unit, url = url, param = param, duration = duration)
    }

    /**
     * 数据浏览 有结果列表
     */
    fun app_data_browse(module: String, unit: String, num: String) {
        startTrack("138004", module, unit, num = num)
    }

    /**
     * 表单提交
     */
    fun app_form_submit(module: String, unit: String, opType: String) {
        startTrack("138005", module, unit, opType = opType)
    }

    /**
     * 分享
     */
    fun app_share_cata(
        module: String,
        unit: String,
        name: String?,
        url: String?,
        param: String?,
        shareType: String?
    ) {
        startTrack("138006", module, unit, name = name, url = url, param = param, shareType = shareType)
    }

    /**
     * 支付日志
     */
    fun app_pay_cata(module: String, unit: String, opType: String) {
        startTrack("138007", module, unit, opType = opType)
    }

    /**
     * 页面浏览
     */
    fun app_page_browse(module: String, unit: String) {
        startTrack("138009", module, unit)
    }

    /**
     * 房源日志
     */
    fun app_house_cata(module: String = "007", unit: String = "007003", houseId: String?, opType: String?) {
        startTrack("138010", module, unit, opType = opType, houseId = houseId)
    }

    /**
     * 分享操作日志
     */
    fun app_share_op_cata(module: String, unit: String) {
        startTrack("138011", module, unit)
    }

    /**
     * Business event with pointType 138012. opType is "1" unless the caller gives another value.
     */
    fun app_business_cata(
        module: String,
        unit: String,
        param: String,
        opType: String = "1"
    ) {
        startTrack("138012", module, unit, param = param, opType = opType)
    }

    /**
     * The user and createTime defaults are evaluated on each call. Each event therefore records
     * the user and time current at that call, unless the caller overrides them.
     */
    private fun startTrack(
        pointType: String,
        module: String,
        unit: String,
        userId: String? = UserHelper.userId,
        userName: String? = UserHelper.name,
        userPhone: String? = UserHelper.phone,
        createTime: String = dateFormat.format(Date()),
        advertId: String? = null,
        name: String? = null,
        url: String? = null,
        param: String? = null,
        duration: String? = null,
        num: String? = null,
        opType: String? = null,
        shareType: String? = null,
        item: String? = null,
        houseId: String? = null,
        remark: String? = null,
        origin: String? = null,
        shareUserId: String? = null
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("module", module)
        jsonObject.put("unit", unit)
        // org.json's put with a null value removes the key. Null fields are therefore absent from
        // the output rather than written as null.
        jsonObject.put("userId", userId)
        jsonObject.put("userName", userName)
        jsonObject.put("userPhone", userPhone)
        jsonObject.put("createTime", createTime)
        jsonObject.put("advertId", advertId)
        jsonObject.put("name", name)
        jsonObject.put("url", url)
        jsonObject.put("param", param)
        jsonObject.put("duration", duration)
        jsonObject.put("num", num)
        jsonObject.put("opType", opType)
        jsonObject.put("shareType", shareType)
        jsonObject.put("item", item)
        jsonObject.put("houseId", houseId)
        jsonObject.put("remark", remark)
        jsonObject.put("origin", origin)
        jsonObject.put("shareUserId", shareUserId)

        // Output shape is {"pointType": code, "data": {...}}. startTracks expects envelopes of
        // this same shape.
        val envelope = JSONObject()
        envelope.put("pointType", pointType)
        envelope.put("data", jsonObject)
        startTrack(envelope)
    }

    private fun startTrack(jsonObject: JSONObject) {
        TrackIO.writeTrack(track = jsonObject.toString())
    }

    /**
     * Each element must be a JSON object, or getJSONObject throws. Because the whole array is
     * mapped before writeTracks runs, a bad element means nothing from the batch is written.
     * Elements without a "data" object pass through unchanged.
     */
    @Throws(JSONException::class)
    fun startTracks(jsonArray: JSONArray) {
        // An empty array returns before TrackIO is called.
        if (jsonArray.length() == 0) return
        // The mapped strings become an array and are spread as varargs, so the whole batch goes to
        // TrackIO in one call.
        TrackIO.writeTracks(tracks = *(0 until jsonArray.length()).map { i ->
            val jsonObject = jsonArray.getJSONObject(i)
            jsonObject.optJSONObject("data")?.let { data ->
                data.put("userId", UserHelper.userId)
                data.put("userName", UserHelper.name)
                data.put("userPhone", UserHelper.phone)
            }

            jsonObject.toString()
        }.toTypedArray())
    }

    /**
     * Sending is left entirely to TrackIO.readAndUploadTracks with the given context.
     */
    fun uploadTracks(context: Context) {
        TrackIO.readAndUploadTracks(context)
    }
}
