package com.calteza.model.bean.response;

/**
 * Banner entry. Each code field holds the numeric codes listed beside it, stored as strings.
 */
public class BannerBean {
    public String url;
    public String appType;// 1房产 2直播
    public String createTime;// 创建时间
    public String startTime;// 开始时间
    public String createUserId;// 创建人id
    public String upTime;// 更新时间
    public String endTime;// 结束时间
    public String upUserName;// 更新人名称
    public String upUserId;// 更新人id
    public String towordUrl;// 跳转链接
    public String httpUrl;// H5跳转链接
    public String type;// 1视频 2图片
    public String createUserName;// 创建人名称
    public String name;// 名称
    public String status;// 1开启 2关闭
    /**
     * With 1 the banner goes to towordUrl, and with 2 it goes to httpUrl.
     */
    public String towordType;// 1原生 2H5
    public String id;
}
