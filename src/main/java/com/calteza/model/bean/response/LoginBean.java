/*
 * User account fields, every one a String, including numeric-looking values such as money and
 * houseNum.
 */
package com.calteza.model.bean.response;

public class LoginBean {
    public String unionId;
    public String name;
    public String deviceToken;
    public String parentId;
    public String userSig;
    public String type;
    public String createTime;
    public String houseNum;
    public String comId;
    public String comName;
    public String id;
    public String wxId;
    public String money;
    public String moneyUpdate;
    public String wx;
    public String appType;
    public String imageUrl;
    public String phone;
    public String moneyToParent;
    public String isDisable;
    public String advertType;
    public String nickName;
    public String userIp;
    /**
     * Three nickname variants sit side by side; this class does no encoding or decoding between
     * them.
     */
    public String nickNameDecode;
    public String nickNameEncode;
}
