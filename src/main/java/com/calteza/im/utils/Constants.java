/*
 * String key constants kept in one place, so the code that writes a value and the code that reads
 * it use the same literal.
 */
package com.calteza.im.utils;

public class Constants {
    public static final String ROOM = "room";
    public static final String CHAT_INFO = "chatInfo";
    public final static String AUTO_LOGIN = "auto_login";
    public final static String LOGOUT = "logout";
    public final static String ACCOUNT = "account";
    public final static String PWD = "password";
    public final static String ICON_URL = "icon_url";
    public static final String USERINFO = "userInfo";
}
