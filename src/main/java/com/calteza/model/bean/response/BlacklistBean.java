/*
 * One page of blocked users: paging values as strings plus a list of Black entries, each with an
 * image URL, nickname and id.
 */
package com.calteza.model.bean.response;

import java.util.List;

public class BlacklistBean {

    public String pageCount;
    public List<Black> data;
    public String recordsTotal;
    public String pageSize;
    public String pageNo;

    public static class Black {
        public String imageUrl;
        public String nickName;
        public String id;
    }
}
