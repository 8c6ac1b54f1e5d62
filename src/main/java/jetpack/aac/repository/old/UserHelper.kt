/*
 * Keeps the logged-in user's profile and token in one SPUtils preferences file, shared by every
 * caller through the companion object. putLogin writes each User field under its own key, and the
 * getters read those keys back, returning an empty string when a key is unset. isLogged combines
 * the stored user id with the authorization token, and clear wipes the whole file.
 */
package jetpack.aac.repository.old

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import jetpack.aac.remote_data_source.bean.User

class UserHelper {
    companion object {
        private const val xmlName = "fsh_user_info"
        private val spUtils = SPUtils.getInstance(xmlName)

        var userJson: String
            get() = spUtils.getString("user_info_json_str")
            set(value) {
                spUtils.put("user_info_json_str", value)
            }

        var authorization: String
            get() = spUtils.getString("authorization")
            set(value) {
                spUtils.put("authorization", value)
            }

        /**
         * Both values must be non-empty, so a saved user id without a token still counts as logged
         * out.
         */
        fun isLogged() = !TextUtils.isEmpty(getUserId()) && !TextUtils.isEmpty(authorization)

        /**
         * Only overwrites these keys; it does not set authorization or userJson, and it does not
         * remove keys from an earlier login.
         */
        fun putLogin(user: User) {
            spUtils.apply {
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

        fun getUserId(): String = spUtils.getString("user_id", "")

        fun getPhone(): String = spUtils.getString("user_phone", "")

        fun getNickname(): String = spUtils.getString("user_nickname", "")

        /**
         * Lets the nickname be changed after login without rewriting the other profile keys.
         */
        fun putNickname(nickname: String) {
            spUtils.put("user_nickname", nickname)
        }

        fun getUserIp(): String = spUtils.getString("user_userIp", "")

        fun getName(): String = spUtils.getString("user_name", "")

        fun getUserAvatar(): String = spUtils.getString("user_imageUrl", "")

        fun getWeiXinID(): String = spUtils.getString("wx_id", "")

        fun getUserSig(): String = spUtils.getString("user_sig", "")

        fun getMoney(): String = spUtils.getString("user_money", "")

        fun getCreateTime(): String = spUtils.getString("user_create_time", "")

        fun getMoneyToParent(): String = spUtils.getString("user_money_to_parent", "")

        fun getType(): String = spUtils.getString("user_type", "")

        /**
         * Removes every key in the file, including authorization, so isLogged returns false
         * afterwards.
         */
        fun clear() = spUtils.clear()
    }
}
