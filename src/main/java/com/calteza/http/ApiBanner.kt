/*
 * Fetches the banners for one type by posting a single-entry "type" map through the shared
 * service.
 */
package com.calteza.http

import com.calteza.model.Banner
import com.calteza.model.Bean

class ApiBanner {

    suspend fun validList(type: String): Bean<List<Banner>> {
        val params = mutableMapOf<String, String>().apply { put("type", type) }

        return service.validList(params)
    }

}
