/*
 * Media entry with image, video and link URLs plus an int viewType.
 */
package com.calteza.model.bean.response;

public class HouseInfoBannerBean {
    public String linkUrl;
    public String imageUrl;
    public String detailType;
    public String videoUrl;
    public String houseTypeUrl;
    public String videoCoverUrl;
    public int viewType;
}
