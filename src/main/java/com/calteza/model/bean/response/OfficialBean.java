/*
 * One page of Notice messages with string paging counts.
 */
package com.calteza.model.bean.response;

import java.util.List;

public class OfficialBean {

    public String pageCount;
    public List<Notice> data;
    public String recordsTotal;
    public String pageSize;
    public String pageNo;

    /**
     * A notice with push, read and delete state codes, plus towordType and the towordUrl and
     * httpUrl targets, all kept as strings for the caller to interpret.
     */
    public static class Notice {
        public String appType;
        public String createTime;
        public String tsTime;
        public String tsState;
        public String title;
        public String state;
        public String deleteType;
        public String type;
        public String url;
        public String towordType;
        public String content;
        public String httpUrl;
        public String id;
        public String towordUrl;
        public String readType;
    }
}
