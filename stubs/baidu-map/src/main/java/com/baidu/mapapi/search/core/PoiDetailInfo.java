// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.core;

public class PoiDetailInfo {
	public String tag;
}
