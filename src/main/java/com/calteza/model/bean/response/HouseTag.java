/*
 * A tag's type and value, with colors as boxed Integers that stay null when unset.
 */
package com.calteza.model.bean.response;

public class HouseTag {
    public String type;
    public String value;
    public Integer backgroundColor;
    public Integer textColor;
}
