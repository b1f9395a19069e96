/*
 * Keeps one HttpDomainManager per key in a static map reached through the INSTANCE singleton.
 * getOrCreatManager uses ipPool only when it creates the first manager for a key, so later calls
 * with a different pool get the old manager. shutdownPool empties the map, so the managers are
 * built again.
 */
package com.letv.httpcoresdk.utils;

import java.util.HashMap;

public class DomainManagerController {

	static final DomainManagerController INSTANCE = new DomainManagerController();
	private static final HashMap<String, HttpDomainManager> sDomainManagerPool = new HashMap<String, HttpDomainManager>();

	public static DomainManagerController getInstance() {
		return INSTANCE;
	}

	public boolean isExistDomainManager(String key) {
		return getManager(key) != null;
	}

	public synchronized HttpDomainManager getManager(String key) {
		final HashMap<String, HttpDomainManager> pool = sDomainManagerPool;
		if (pool != null) {
			return pool.get(key);
		}
		return null;
	}

	public synchronized HttpDomainManager getOrCreatManager(String key, String[] ipPool) {
		// A null key, a null pool or an empty pool yields null and stores nothing.
		if (key == null || ipPool == null || ipPool.length == 0) {
			return null;
		}
		HashMap<String, HttpDomainManager> pool = sDomainManagerPool;
		if (pool != null) {
			HttpDomainManager manager = getManager(key);
			if (manager != null) {
				return manager;
			} else {
				manager = new HttpDomainManager(ipPool);
				pool.put(key, manager);
				return manager;
			}
		}
		return null;
	}

	public synchronized void shutdownPool() {
		final HashMap<String, HttpDomainManager> pool = sDomainManagerPool;
		if (pool != null) {
			pool.clear();
		}
	}
}
