/*
 * Entry of a code table, with id, code, parent code, name, level and order fields.
 */
package com.calteza.model.bean.response;

/**
 * 城市区县、系统码表
 */
public class CrowCodeBean {
    public String infoCreateuserid;
    public String infoFcode;
    public String infoId;
    public String infoName;
    public String infoState;
    public String setId;
    public String infoCode;
    public String infoCreateusername;
    public String infoLevel;
    public String infoCreatetime;
    public String infoOrder;

    /**
     * Returns infoName alone, so anything that renders this object through toString shows just the
     * name, or null if it is unset.
     */
    @Override
    public String toString() {
        return infoName;
    }
}
