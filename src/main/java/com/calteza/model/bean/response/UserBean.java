/*
 * Plain response holder with only text fields, so the counters must be parsed and the flags
 * compared as strings, such as release equal to "1".
 */
package com.calteza.model.bean.response;

/**
 * The logged-in user's full record (business/sys/user/getById): profile, counters (as text),
 * whether they publish (release "1") and their no-disturb window (isDisturb "1", HH:mm times).
 */
public class UserBean {
    public String id;
    public String phone;
    public String imageUrl;
    public String nickName;
    public String remark;
    public String focusNum;
    public String fansNum;
    public String collectNum;
    public String browseNum;
    public String reserveNum;
    public String release;
    public String isDisturb;
    public String startTime;
    public String endTime;
}
