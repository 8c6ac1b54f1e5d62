/*
 * Keeps the logged-in user's details in one SharedPreferences file through SPUtils, with each
 * value stored under its own string key. putLogin writes the profile fields and authorization is
 * set on its own; isLogged needs both of them. The getters read values back on every access,
 * nothing is cached in memory, and clear wipes the file.
 */
package com.obvitra.house.data.repository.old

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import jetpack.aac.remote_data_source.bean.UserApiModel

class UserHelper {
    companion object {
        /**
         * Name of the preferences file that every property and function here reads and writes.
         */
        private const val xmlName = "fsh_user_info"
        private val spUtils = SPUtils.getInstance(xmlName)

        var userJson: String
            get() = spUtils.getString("user_info_json_str")
            set(value) = spUtils.put("user_info_json_str", value)

        // The setter in the form callers call it
        @JvmName("putUserJson")
        fun setUserJson(json: String) {
            userJson = json
        }

        /**
         * Not written by putLogin, so it must be set separately before isLogged can be true.
         */
        var authorization: String
            get() = spUtils.getString("authorization")
            set(value) = spUtils.put("authorization", value)

        /**
         * True only when both the stored user_id and the authorization token are non-empty. It
         * goes back to false after clear.
         */
        val isLogged: Boolean
            get() = !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(authorization)

        /**
         * Writes each profile field under its own key in one pass. The keys must match the ones
         * the getters below read, or those getters return their empty default.
         */
        fun putLogin(user: UserApiModel) {
            spUtils.run {
                put("user_id", user.id)
                put("user_phone", user.phone)
                put("user_imageUrl", user.imageUrl)
                put("user_isDisable", user.isDisable)
                put("user_nickname", user.nickName)
                put("user_name", user.name)
                put("user_appType", user.appType)
                put("user_advertType", user.advertType)
                put("user_userIp", user.userIp)
                put("wx_id", user.wxId)
                put("user_sig", user.userSig)
            }
        }

        /**
         * Lets callers write user.putLogin(). The JvmName keeps it from clashing with
         * putLogin(UserApiModel), which has the same JVM signature.
         */
        @JvmName("putLoginOf")
        fun UserApiModel.putLogin() = putLogin(this)

        /**
         * Falls back to an empty string when nothing is stored, which isLogged treats as logged
         * out.
         */
        val userId: String
            get() = spUtils.getString("user_id", "")

        val phone: String
            get() = spUtils.getString("user_phone", "")

        val nickname: String
            get() = spUtils.getString("user_nickname", "")

        /**
         * Writes the same key that putLogin fills, so a later putLogin overwrites this nickname.
         */
        fun putNickname(nickname: String) {
            spUtils.put("user_nickname", nickname)
        }

        val userIp: String
            get() = spUtils.getString("user_userIp", "")

        val name: String
            get() = spUtils.getString("user_name", "")

        val userAvatar: String
            get() = spUtils.getString("user_imageUrl", "")

        val weiXinID: String
            get() = spUtils.getString("wx_id", "")

        val userSig: String
            get() = spUtils.getString("user_sig", "")

        val money: String
            get() = spUtils.getString("user_money", "")

        val createTime: String
            get() = spUtils.getString("user_create_time", "")

        val moneyToParent: String
            get() = spUtils.getString("user_money_to_parent", "")

        val type: String
            get() = spUtils.getString("user_type", "")

        // The function forms most callers use for the properties above
        @JvmName("isLoggedNow") fun isLogged() = isLogged
        /**
         * Each JvmName gives these functions a JVM name apart from the property getters, which
         * already compile to getUserId, getPhone and the rest.
         */
        @JvmName("userIdNow") fun getUserId() = userId
        @JvmName("phoneNow") fun getPhone() = phone
        @JvmName("nicknameNow") fun getNickname() = nickname
        @JvmName("userAvatarNow") fun getUserAvatar() = userAvatar
        @JvmName("userIpNow") fun getUserIp() = userIp
        @JvmName("weiXinIDNow") fun getWeiXinID() = weiXinID
        @JvmName("authorizationNow") fun getAuthorization() = authorization

        /**
         * Removes every key in the file, including authorization and the user JSON, so isLogged
         * becomes false.
         */
        fun clear() {
            spUtils.clear()
        }
    }
}
