/*
 * Holds the request paths and server base addresses used by the search client. HttpRequest builds
 * its service from host, and the paths name the individual endpoints.
 */
package com.letv.lesophoneclient.http.api;

public class HttpConfiguration {

	public static final String SEARCH_RESULT_PROXY = "leso/search.so";

	public static final String MAIN_CARD_PROXY = "leso/homepage.so";

	public static final String LESO_OUT_VIDEO_SOURCE = "leso/website.so";

	/**
	 * 推荐视频
	 */
	public final static String LESO_OUT_RECOMMEND = "leso/recommend.so";

	/**
	 * 星库
	 */
	public final static String SUPER_STAR_DETAIL_PROXY = "/leso/stardetail.so";

	/**
	 * It shares the search endpoint with SEARCH_RESULT_PROXY, but this form has a leading slash
	 * while several other paths have none.
	 */
	public final static String SPORTSTAR_SEARCH_PROXY = "/leso/search.so";

	/**
	 * 生产环境
	 */
	public static final String host = "http://api.example";

	/**
	 * 香港测试地址
	 */
	public static final String hkHost = "http://apac.api.example:8080";

	/**
	 * 公共测试
	 */
	public static final String testHost = "http://10.112.35.222:7070";

	public static final String SUGGEST_API_PROXY = "leso/suggest.so";

	public final static String LESO_UA = "/lekan/apiwebsite_setting.so";

	/**
	 * 生产dc地址
	 */
	public static final String dchost = "http://collector.example";

	/**
	 * 香港dc测试地址
	 */
	public static final String hkDchost = "http://apac.collector.example";

	/**
	 * 获取站点详情
	 */
	public static final String GET_OUT_DETAIL = "leso/detail.so";

	/**
	 * 重推
	 */
	public static final String LESO_OUT_HEAVYREC = "leso/heavyrec.so";

	/**
	 * Endpoint for the operated search words shown as the home page scrolls.
	 */
	public static final String OPERATED_SEARCHWORDS = "leso/operated_searchwords.so";
}
