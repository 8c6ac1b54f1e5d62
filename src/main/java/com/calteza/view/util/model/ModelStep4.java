/*
 * A plain holder of public fields with no behaviour; callers read and write them directly.
 */
package com.calteza.view.util.model;

import com.calteza.model.bean.response.CrowCodeBean;

import java.util.List;

@Deprecated
public class ModelStep4 {
    public List<CrowCodeBean> list;
    public String hint;
    public int viewType;
    public String key, setId;
    public CrowCodeBean value;
}
