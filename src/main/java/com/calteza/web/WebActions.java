/*
 * Holds the operation codes as string constants whose values repeat the digits in their names.
 * WebStarter's deprecated start(Context, String, String) compares an incoming code against them
 * with equals and, for some codes, appends a WebPaths path to BASE_URI.
 */
package com.calteza.web;

public final class WebActions {
    /**
     * Codes 009001, 009002, 009010 and 009013 are tested in WebStarter but select no path, so they
     * yield BASE_URI carrying only the query.
     */
    public static final String ACTION_009001 = "009001";
    
    public static final String ACTION_009002 = "009002";
    
    /**
     * 购房计算
     */
    public static final String ACTION_009003 = "009003";
    
    public static final String ACTION_009004 = "009004";
    
    public static final String ACTION_009005 = "009005";
    
    public static final String ACTION_009006 = "009006";
    
    public static final String ACTION_009007 = "009007";
    
    public static final String ACTION_009008 = "009008";
    
    /**
     * 009009 and 009011 make WebStarter return before any URI is built.
     */
    public static final String ACTION_009009 = "009009";
    
    public static final String ACTION_009010 = "009010";
    
    public static final String ACTION_009011 = "009011";
    
    public static final String ACTION_009012 = "009012";
    
    public static final String ACTION_009013 = "009013";
    
    public static final String ACTION_009014 = "009014";
    
    /**
     * 购房资质
     */
    public static final String ACTION_009015 = "009015";
    
    public static final String ACTION_009016 = "009016";
    
    /**
     * 房地资讯
     */
    public static final String ACTION_009017 = "009017";
    
    public static final String ACTION_009018 = "009018";
    
    public static final String ACTION_009019 = "009019";
    
    public static final String ACTION_009020 = "009020";
    
    public static final String ACTION_009021 = "009021";
    
    public static final String ACTION_009022 = "009022";
    
    /**
     * 资讯详情
     */
    public static final String ACTION_009023 = "009023";
    
    public static final String ACTION_009024 = "009024";
    
    public static final String ACTION_009025 = "009025";
    
    public static final String ACTION_009026 = "009026";
}
