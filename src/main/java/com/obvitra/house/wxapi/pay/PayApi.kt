/*
 * Builds a WeChat PayReq from the seven prepay fields and sends it through the API held by
 * IWXAPIInitializer. The fields are copied one to one, with no checks.
 */
package com.obvitra.house.wxapi.pay

import com.obvitra.house.wxapi.IWXAPIInitializer
import com.tencent.mm.opensdk.modelpay.PayReq

/**
 * WeChat pay: hands the server's prepay order (the fields of [jetpack.aac.remote_data_source.bean.Pay])
 * to the WeChat app through the app's one WeChat API. The answer comes back only from WeChat, to
 * the app's wxapi.WXPayEntryActivity; sending the request says nothing about being paid.
 */
object PayApi {

    /** Returns whatever the SDK's sendReq returns (false when WeChat can't take the request). */
    fun pay(
        appid: String?,
        partnerid: String?,
        prepayid: String?,
        packageValue: String?,
        noncestr: String?,
        timestamp: String?,
        sign: String?
    ): Boolean {
        val req = PayReq().apply {
            appId = appid
            partnerId = partnerid
            prepayId = prepayid
            // The parameter has the same name as the PayReq field, so this. selects the field; the
            // bare name would mean the parameter.
            this.packageValue = packageValue
            nonceStr = noncestr
            timeStamp = timestamp
            this.sign = sign
        }
        return IWXAPIInitializer.wxApi.sendReq(req)
    }
}
