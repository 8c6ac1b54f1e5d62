/*
 * Wraps the blacklist endpoints of the shared service. The paged listing posts a map body, while
 * add, remove and relation lookup send the user ID as a query parameter.
 */
package com.calteza.http

import com.calteza.model.Bean
import com.calteza.model.Blacklist
import com.calteza.model.Paging

class ApiBlacklist {

    /**
     * 黑名单分页查询
     */
    suspend fun blackList(pageNo: Int, pageSize: Int): Bean<Paging<Blacklist>> {
        // Both values are Ints, so Gson writes them as JSON numbers in the body.
        val mapOf = mutableMapOf<String, Any>().apply {
            put("pageNo", pageNo)
            put("pageSize", pageSize)
        }

        return service.blackList(mapOf)
    }

    /**
     * 从黑名单中移除
     */
    suspend fun removeBlackList(userId: String): Bean<Any> {
        return service.removeBlackList(userId)
    }


    /**
     * 添加到黑名单
     */
    suspend fun addBlackList(userId: String): Bean<Any> {
        return service.addBlackList(userId)
    }

    /**
     * 查询与 userId 对应用户的关系
     */
    suspend fun userRelation(userId: String): Bean<Blacklist> {
        return service.userRelation(userId)
    }

}
