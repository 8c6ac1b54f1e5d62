/*
 * Deprecated holder pairing a house ID with a list type code.
 */
package com.calteza.model.bean.request;

@Deprecated
public class InsertList {
    //房子ID（房源）、列表类型对应表
    public String houseId;
    //1.置顶 2.最新
    public String type;
}
