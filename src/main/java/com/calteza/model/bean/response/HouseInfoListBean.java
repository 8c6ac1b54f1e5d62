/*
 * One page of HouseBean items with string paging counts and an extend value.
 */
package com.calteza.model.bean.response;

import java.util.List;

public class HouseInfoListBean {
    public String recordsFiltered;
    public String extend;
    public String pageCount;
    public String pageNo;
    public String recordsTotal;
    public String pageSize;
    public List<HouseBean> data;
}
