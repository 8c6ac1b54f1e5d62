/*
 * Reads the _pages.json asset and turns it into route paths: top-level pages as "/path", then
 * sub-package pages as "/root/path". The suspending overload runs the same blocking read on the
 * dispatcher it is given.
 */
package com.obvitra.house.util

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun Context.getH5PathList(
    ioDispatcher: CoroutineDispatcher
): List<String> = withContext(ioDispatcher) {
    this@getH5PathList.getH5PathList()
}

fun Context.getH5PathList(): List<String> {
    assets
        .open("_pages.json", 2)
        .bufferedReader()
        .use { reader ->
            val json = reader
                .readText()
                .replace(",.*\\{".toRegex(), ",{")
            val jo = JSONObject(json)
            val pages = jo.getJSONArray("pages")
            val pageList = (0 until pages.length())
                .map { pages.getJSONObject(it) }
                .map { "/${it.getString("path")}" }
            // A missing subPackages, root, pages or path key throws JSONException. For example,
            // root "pkg" with path "a/b" gives "/pkg/a/b".
            val subPageList = jo
                .getJSONArray("subPackages")
                .let { array ->
                    (0 until array.length())
                        .map { array.getJSONObject(it) }
                        .map { subPackage ->
                            val root = subPackage.getString("root")
                            val pageArray = subPackage.getJSONArray("pages")
                            (0 until pageArray.length())
                                .map { pageArray.getJSONObject(it) }
                                .map { "/$root/${it.getString("path")}" }
                        }
                        .flatten()
                }
            return pageList + subPageList
        }
}
