/*
 * Media record for a house; createTime, urlList and delFlag are typed Object, so their runtime
 * type depends on what was assigned.
 */
package com.calteza.model.bean.response;

public class PermitBean {
    public Object createTime;
    public Object urlList;
    public String houseId;
    public String videoCoverUrl;
    public String videoUrl;
    public String detailType;
    public String url;
    public String type;
    public String id;
    public Object delFlag;
}
