/*
 * Static store of one JSON string: saveJson writes it, toJson reads it back and clear removes it.
 * Only that one key of the shared preferences file is touched.
 */
package com.calteza.storage;

import com.blankj.utilcode.util.SPUtils;

/**
 * The logged-in user's full record (business/sys/user/getById) as JSON, kept where the main
 * version keeps it (jetpack.aac.repository.old.UserHelper.userJson) and handed to web pages as
 * their user info.
 */
public final class UserHelper {

    private static final String XML_NAME = "fsh_user_info";
    private static final String KEY_JSON = "user_info_json_str";

    private UserHelper() {
    }

    public static void saveJson(String json) {
        // Null is stored as empty text, so toJson cannot tell a saved empty value from no value.
        SPUtils.getInstance(XML_NAME).put(KEY_JSON, json == null ? "" : json);
    }

    /**
     * The stored JSON, or "" when no user record has been saved.
     */
    public static String toJson() {
        return SPUtils.getInstance(XML_NAME).getString(KEY_JSON, "");
    }

    public static void clear() {
        SPUtils.getInstance(XML_NAME).remove(KEY_JSON);
    }
}
