/*
 * Holds one image as a url and an httpUrl string.
 */
package com.calteza.model.bean.response;

public class RemarkImgBean {
    public String url;
    public String httpUrl;
}
