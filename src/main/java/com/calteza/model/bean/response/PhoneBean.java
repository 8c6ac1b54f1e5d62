/*
 * A phone number with a flag and a disturbTime value, all strings.
 */
package com.calteza.model.bean.response;

public class PhoneBean {

    public String disturbTime;
    public String flag;
    public String phone;
}
