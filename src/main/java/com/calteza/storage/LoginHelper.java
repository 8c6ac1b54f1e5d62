/*
 * Static store over one SharedPreferences file. putAuthorization and putLoginBean write after a
 * login, the getters and isLogged read, and clear removes every key those two writers set. Null
 * values are stored as empty text, so a read gives either real text or an empty string.
 */
package com.calteza.storage;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.calteza.model.bean.response.LoginBean;

/**
 * Login state of the old (calteza) screens: the session token from the login answer's
 * Authorization header and the logged-in user's profile. It keeps them in the same preferences
 * file and keys as the main version's store (jetpack.aac.repository.old.UserHelper), so a login in
 * either version is seen by the other.
 */
public final class LoginHelper {

    /**
     * UserHelper uses the same file name, so both classes share one preferences file under
     * different keys.
     */
    private static final String XML_NAME = "fsh_user_info";

    private LoginHelper() {
    }

    /**
     * Looks the store up by name on every call instead of holding it in a field.
     */
    private static SPUtils sp() {
        return SPUtils.getInstance(XML_NAME);
    }

    public static void putAuthorization(String authorization) {
        // Null becomes empty text, which isLogged then treats the same as no token.
        sp().put("authorization", authorization == null ? "" : authorization);
    }

    public static String getAuthorization() {
        return sp().getString("authorization");
    }

    /**
     * Writes the profile fields of the login answer; the token is stored apart by
     * putAuthorization.
     */
    public static void putLoginBean(LoginBean bean) {
        // A null answer changes nothing, so values from an earlier login stay in place.
        if (bean == null) return;
        SPUtils sp = sp();
        sp.put("user_id", bean.id == null ? "" : bean.id);
        sp.put("user_phone", bean.phone == null ? "" : bean.phone);
        sp.put("user_imageUrl", bean.imageUrl == null ? "" : bean.imageUrl);
        sp.put("user_isDisable", bean.isDisable == null ? "" : bean.isDisable);
        sp.put("user_nickname", bean.nickName == null ? "" : bean.nickName);
        sp.put("user_name", bean.name == null ? "" : bean.name);
        sp.put("user_appType", bean.appType == null ? "" : bean.appType);
        sp.put("user_advertType", bean.advertType == null ? "" : bean.advertType);
        sp.put("user_userIp", bean.userIp == null ? "" : bean.userIp);
        sp.put("wx_id", bean.wxId == null ? "" : bean.wxId);
        sp.put("user_sig", bean.userSig == null ? "" : bean.userSig);
    }

    /**
     * Logged in means both a user id and a session token are stored.
     */
    public static boolean isLogged() {
        return !TextUtils.isEmpty(getUserId()) && !TextUtils.isEmpty(getAuthorization());
    }

    public static String getUserId() {
        // Falls back to empty text when the key is absent, as the other profile getters do.
        return sp().getString("user_id", "");
    }

    public static String getPhone() {
        return sp().getString("user_phone", "");
    }

    public static String getUserIp() {
        return sp().getString("user_userIp", "");
    }

    public static String getUserSig() {
        return sp().getString("user_sig", "");
    }

    public static String getWeiXinID() {
        return sp().getString("wx_id", "");
    }

    /**
     * Forgets the token and the profile: the user is logged out.
     */
    public static void clear() {
        SPUtils sp = sp();
        // These are the same keys that putAuthorization and putLoginBean write; a key added there
        // but not here would survive logout. UserHelper's JSON key in this file is removed only by
        // UserHelper.clear.
        for (String key : new String[]{"authorization", "user_id", "user_phone", "user_imageUrl",
                "user_isDisable", "user_nickname", "user_name", "user_appType", "user_advertType",
                "user_userIp", "wx_id", "user_sig"}) {
            sp.remove(key);
        }
    }
}
