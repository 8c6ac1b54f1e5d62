/*
 * Plain data holder; price stays text, so it must be parsed before any arithmetic.
 */
package com.calteza.model.bean.response;

/**
 * One service of the service mall: its picture, title and price.
 */
public class TradeBean {
    public String id;
    public String title;
    public String price;
    public String allPicture;
}
