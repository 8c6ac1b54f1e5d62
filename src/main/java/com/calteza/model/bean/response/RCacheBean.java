/*
 * Pairs a timestamp string with a list of CrowCodeBean code-table entries.
 */
package com.calteza.model.bean.response;

import java.util.List;

public class RCacheBean {

    //保存对标时间戳
    public String timeMillis;
    public List<CrowCodeBean> listCrowCodeInfo;
}
