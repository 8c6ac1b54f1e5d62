/*
 * Plain response holder with public fields and no logic; which media fields to read is chosen by
 * type.
 */
package com.calteza.model.bean.response;

import java.util.List;

/**
 * A square post with its author, counters and media, shown at the top of its detail page.
 * type "0" is a video (url, coverUrl), "1" pictures (socialContenDataList).
 */
public class SquareDetailHeaderBean {
    public String id;
    public String ip;
    public String type;
    public String url;
    public String coverUrl;
    public String imageUrl;
    public String masterName;
    public String masterSlaveRelation;
    public String vstate;
    public String content;
    public String createTime;
    /**
     * browseNum is a number while commentNum is text, so the two counters are read differently.
     */
    public int browseNum;
    public String commentNum;
    public List<Banner> socialContenDataList;

    /**
     * One picture of the post.
     */
    public static class Banner {
        public String url;
    }
}
