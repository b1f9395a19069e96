package com.hpplay.sdk.source.browse.api;

/** Stand-in for the Lelink casting SDK (not available here): a TV that a search found. */
public class LelinkServiceInfo {

    private final String uid;
    private final String name;
    private final String ip;
    private boolean onLine = true;
    private boolean connect;

    public LelinkServiceInfo(String uid, String name, String ip) {
        this.uid = uid;
        this.name = name;
        this.ip = ip;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public boolean isOnLine() {
        return onLine;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }
}
