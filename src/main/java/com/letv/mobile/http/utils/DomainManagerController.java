package com.letv.mobile.http.utils;

import java.util.HashMap;

/**
 * @function 动态接口、静态接口 域名环路控制类
 */
public class DomainManagerController {

    /**
     * Static pool shared by the singleton; every access goes through synchronized methods on
     * INSTANCE.
     */
    private final static HashMap<String, HttpDomainManager> sDomainManagerPool = new HashMap<String, HttpDomainManager>();
    final static DomainManagerController INSTANCE = new DomainManagerController();

    /**
     * Gets manager.
     * 
     * @param type
     *            the type
     * @return the manager
     */
    public synchronized HttpDomainManager getManager(String type) {
        if (sDomainManagerPool == null) {
            return null;
        }
        return sDomainManagerPool.get(type);
    }

    /**
     * Gets or creat manager.
     * 
     * @param type
     *            the type
     * @param domainArray
     *            the domain array
     * @return the or creat manager
     */
    public synchronized HttpDomainManager getOrCreatManager(String type, String[] domainArray) {
        if (type == null || domainArray == null || domainArray.length == 0) {
            return null;
        }

        if (sDomainManagerPool == null) {
            return null;
        }
        HttpDomainManager domainManager = getManager(type);
        if (domainManager != null) {
            return domainManager;
        }
        // Holds the caller's array itself, so later changes to it reach the manager before its
        // list is built.
        domainManager = new HttpDomainManager(domainArray);
        sDomainManagerPool.put(type, domainManager);
        return domainManager;
    }

    /**
     * Shutdown pool.
     */
    public synchronized void shutdownPool() {
        if (sDomainManagerPool == null) {
            return;
        }
        sDomainManagerPool.clear();
    }

    /**
     * Gets instance.
     * 
     * @return the instance
     */
    public static DomainManagerController getInstance() {
        return INSTANCE;
    }

    /**
     * Is exist domain manager boolean.
     * 
     * @param type
     *            the type
     * @return the boolean
     */
    public boolean isExistDomainManager(String type) {
        final HttpDomainManager httpDomainManager = getManager(type);
        return httpDomainManager == null ? false : true;
    }
}
