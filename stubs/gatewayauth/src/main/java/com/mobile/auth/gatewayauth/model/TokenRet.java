// Stand-in for the Aliyun one-click login SDK's TokenRet (the project's own replacement, not the vendor's code).
package com.mobile.auth.gatewayauth.model;

import com.alibaba.fastjson.JSON;

/** The JSON result a listener receives: {"code","msg","vendorName","token"}. */
public class TokenRet {
    private String code;
    private String msg;
    private String vendorName;
    private String token;

    /** Parses a listener's result; a null or empty string gives an empty TokenRet. */
    public static TokenRet fromJson(String json) {
        TokenRet ret = json == null || json.isEmpty() ? null : JSON.parseObject(json, TokenRet.class);
        return ret != null ? ret : new TokenRet();
    }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getMsg() { return msg; }

    public void setMsg(String msg) { this.msg = msg; }

    public String getVendorName() { return vendorName; }

    public void setVendorName(String vendorName) { this.vendorName = vendorName; }

    public String getToken() { return token; }

    public void setToken(String token) { this.token = token; }
}
