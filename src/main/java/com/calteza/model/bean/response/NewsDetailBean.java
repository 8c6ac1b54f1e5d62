/*
 * One news article with title, content, and the preContent and aftContent strings; url is typed
 * Object.
 */
package com.calteza.model.bean.response;

public class NewsDetailBean {

    public String createTime;
    public String aftContent;
    public String subTitle;
    public Object url;
    public String id;
    public String preContent;
    public String title;
    public String type;
    public String content;
}
