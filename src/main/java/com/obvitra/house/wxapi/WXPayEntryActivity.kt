/*
 * Receives WeChat's reply intent and passes it to the shared API's handleIntent, which calls back
 * onReq or onResp on this activity. Either callback then closes the activity, so no screen stays
 * up. onNewIntent repeats the same path when an existing instance is reused.
 */
package com.obvitra.house.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.ui.my.order.pay.PaymentFragment
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * Where the WeChat app answers a pay request sent by [com.obvitra.house.wxapi.pay.PayApi] (WeChat
 * opens `<package>.wxapi.WXPayEntryActivity`). Only WeChat's own answer with errCode 0 counts as
 * paid: then PaymentFragment hears it through its broadcast; a failure or cancel is told and
 * nothing else happens.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IWXAPIInitializer.wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the reply now being handled.
        setIntent(intent)
        IWXAPIInitializer.wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // A null reply or a reply of another type fails this check and only closes the activity.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> PaymentFragment.sendBroadcast(this)
                BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtils.showLong("支付已取消")
                else -> ToastUtils.showLong("支付失败")
            }
        }
        // Runs for every reply, whatever its outcome, so the activity never lingers.
        finish()
    }
}
