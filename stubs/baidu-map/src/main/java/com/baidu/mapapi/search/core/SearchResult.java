// Stand-in (the project's own) for the Baidu search SDK.
package com.baidu.mapapi.search.core;

/** error is NO_ERROR and status 0 when the search found something. */
public class SearchResult {
	/**
	 * The SDK's ERRORNO has more values, such as NETWORK_ERROR.
	 */
	public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, SEARCH_OPTION_ERROR }

	public ERRORNO error = ERRORNO.NO_ERROR;
	public int status;
}
