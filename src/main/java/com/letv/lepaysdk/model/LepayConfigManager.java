/*
 * Process-wide holder for one broadcast string, reached through a lazily created singleton. Only
 * creation is locked; reads and writes of the field are not.
 */
package com.letv.lepaysdk.model;

public class LepayConfigManager {

    private String broadcast;

    private static LepayConfigManager instance;

    public static LepayConfigManager getInstance() {
        synchronized (LepayConfigManager.class) {
            if (instance == null) {
                instance = new LepayConfigManager();
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private LepayConfigManager() {

    }

    public String getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(final String broadcast) {
        this.broadcast = broadcast;
    }
}
