/*
 * Plain response holder: paging values as text around a list of Square rows, each a flat set of
 * public fields with no logic.
 */
package com.calteza.model.bean.response;

import java.util.List;

/**
 * A page of square posts (channel list, a user's own posts, pinned posts).
 */
public class SquareListBean {

    public String pageCount;
    public String recordsTotal;
    public List<Square> data;
    public String pageSize;
    public String pageNo;

    /**
     * One post. type "0" is a video, "1" pictures with text, anything else plain text; url is the
     * cover (or first picture), imageUrl the author's avatar, ip the author's user ip.
     */
    public static class Square {
        public String id;
        public String ip;
        public String type;
        public String url;
        public String imageUrl;
        public String vstate;
        public String duration;
        public String content;
        public String masterName;
        /**
         * The only numeric field; duration and every other value stay text.
         */
        public int browseNum;
    }
}
