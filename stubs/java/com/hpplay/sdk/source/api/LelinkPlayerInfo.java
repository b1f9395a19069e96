package com.hpplay.sdk.source.api;

/** Stand-in for the Lelink casting SDK (not available here): what to play on the TV. */
public class LelinkPlayerInfo {
    private int type;
    private String url;
    private String localPath;
    private int startPosition;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
}
