// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Never produced: the stand-in does no detail or indoor search. */
public class PoiIndoorResult extends SearchResult {
}
