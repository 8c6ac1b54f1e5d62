/*
 * One page of CommunityBean results, with recordsFiltered and recordsTotal as separate string
 * counts.
 */
package com.calteza.model.bean.response;

import java.util.List;

public class RelatedCommunityBean {

    //查询条数
    public String recordsFiltered;
    public String pageCount;
    //查询总数
    public String recordsTotal;
    public String pageNo;
    public String pageSize;
    public List<CommunityBean> data;
}
