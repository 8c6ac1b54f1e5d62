/*
 * Registers static creators on SmartRefreshLayout, so each layout created afterwards gets a new
 * header built on an ImageView and a new footer built on a TextView.
 */
package com.obvitra.house.srl

import android.widget.ImageView
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** The pull-to-refresh header and footer of every SmartRefreshLayout in the app (set once by App.onCreate). */
fun setDefaultRefreshViews() {
    SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> MyRefreshHeader(ImageView(context)) }
    SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> MyRefreshFooter(TextView(context)) }
}
