/*
 * One page of HouseBean items with its paging and record counts held as strings.
 */
package com.calteza.model.bean.response;

import java.util.List;

public class CollectionBean {

    public String recordsTotal;
    public String recordsFiltered;
    public String pageCount;
    public String pageNo;
    public String pageSize;
    public List<HouseBean> data;
}
