/*
 * Supplies three fixed tool lists, each built by pairing a title array with a drawable array by
 * index. Every getter builds a new list of MyTool on each access.
 */
package com.obvitra.house.ui.my

import com.obvitra.house.R

@Deprecated(message = "")
object MyDataGenerator {

    val commonToolList: List<MyTool>
        get() {
            // Titles pair with icons by position. Any title without an icon at the same index
            // makes the getter throw an index-out-of-bounds error.
            val titles = arrayOf("选房卡", "我的服务", "我的资产", "我的钱包","我的会员","我的订单")
            val iconRes = arrayOf(
                R.drawable.ic_my_1228_c1,
                R.drawable.ic_my_1228_c2,
                R.drawable.ic_my_1228_c3,
                R.drawable.ic_my_1228_c4,
                R.drawable.ic_my_1228_c5,
                R.drawable.ic_my_1228_c6,
            )
            return titles.mapIndexed { index,item ->
                MyTool(
                    resId = iconRes[index],
                    text = item,
                )
            }
        }
    val houseToolList: List<MyTool>
        get() {
            val titles = arrayOf("房贷计算", "税费计算", "购房资质","贷款成数")
            val iconRes = arrayOf(
                R.drawable.ic_my_1228_h1,
                R.drawable.ic_my_1228_h2,
                R.drawable.ic_my_1228_h3,
                R.drawable.ic_my_1228_h4,
            )
            return  titles.mapIndexed { index,item ->
                MyTool(
                    resId = iconRes[index],
                    text = item,
                )
            }
        }

    val otherToolList: List<MyTool>
        get() {
            val titles = arrayOf("联系客服", "社区合伙人", "我的企业","我的问答","发布内容")
            // The drawables are not in name order: each title takes the icon at its own index, so
            // the fifth title gets o3.
            val iconRes = arrayOf(
                R.drawable.ic_my_1228_o1,
                R.drawable.ic_my_1228_o2,
                R.drawable.ic_my_1228_o4,
                R.drawable.ic_my_1228_o5,
                R.drawable.ic_my_1228_o3,
            )
            return  titles.mapIndexed { index,item ->
                MyTool(
                    resId = iconRes[index],
                    text = item,
                )
            }
        }

}
