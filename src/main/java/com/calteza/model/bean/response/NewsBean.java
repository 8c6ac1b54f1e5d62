/*
 * One page of news items with string paging counts.
 */
package com.calteza.model.bean.response;

import java.util.List;

public class NewsBean {

    public String pageCount;
    public String recordsTotal;
    public String pageNo;
    public String pageSize;
    public List<News> data;

    public static class News {
        /**
         * coverUrl is typed Object, so callers check its runtime type before use, while
         * httpCoverUrl is a plain String.
         */
        public Object coverUrl;
        public String sort;
        public String createTime;
        public String subTitle;
        public String id;
        /**
         * A primitive boolean that starts false, unlike the nullable strings around it.
         */
        public boolean expandable;
        public String title;
        public String browseNum;
        public String content;
        public String httpCoverUrl;
    }
}
