/*
 * Pairs an icon resource id with a label for one VHShare row.
 */
package com.obvitra.house.wxapi.share

data class ShareModel(val resId: Int, val text: String)
