// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** Never produced: the stand-in does no reverse geocoding. */
public class ReverseGeoCodeResult extends SearchResult {
}
