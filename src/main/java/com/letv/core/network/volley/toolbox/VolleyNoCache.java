/*
 * Cache that stores nothing: add discards every entry and get always returns null, so requests
 * using it never receive cached data.
 */
package com.letv.core.network.volley.toolbox;

import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.listener.VolleyCache;

public class VolleyNoCache implements VolleyCache<String> {

	@Override
	public synchronized void add(VolleyRequest<?> request, String t) {
	}

	@Override
	public synchronized String get(VolleyRequest<?> request) {
		return null;
	}
}
