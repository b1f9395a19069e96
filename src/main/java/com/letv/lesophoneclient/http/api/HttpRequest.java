/*
 * Holds one lazily created search service behind a holder-class singleton. Both the singleton and
 * the fallback path build a Gson-backed Retrofit service against HttpConfiguration.host.
 */
package com.letv.lesophoneclient.http.api;

import app.retrofit.GsonRetrofitService;

import com.letv.core.network.volley.Volley;

public class HttpRequest {
	private SearchService searchService;

	public static SearchService getSearchService() {
		if (getInstance() == null || getInstance().searchService == null) {
			// If no instance or service exists, a fresh service is built for this call and is not
			// cached.
			return (SearchService) new GsonRetrofitService<>(Volley.toServerUrl(HttpConfiguration.host), SearchService.class).getService();
		}
		return getInstance().searchService;
	}

	private HttpRequest() {

		GsonRetrofitService gsonRetrofitService = new GsonRetrofitService<>(Volley.toServerUrl(HttpConfiguration.host), SearchService.class);
		searchService = (SearchService) gsonRetrofitService.getService();
	}
	private static class SingletonHolder {
		/**
		 * Created on the first getInstance call, because the JVM initialises the holder class only
		 * when it is first used.
		 */
		private static final HttpRequest INSTANCE = new HttpRequest();
	}

	public static HttpRequest getInstance() {
		return SingletonHolder.INSTANCE == null ? new HttpRequest() : SingletonHolder.INSTANCE;
	}
}
