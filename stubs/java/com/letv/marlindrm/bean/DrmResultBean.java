/*
 * Part of the stand-in for the Marlin DRM library (native code that cannot be had here): the
 * result of one DRM run. Only the members that the app calls.
 */
package com.letv.marlindrm.bean;

public class DrmResultBean {
    private String drmMediaUrl;

    public String getDrmMediaUrl() {
        return drmMediaUrl;
    }

    public void setDrmMediaUrl(String drmMediaUrl) {
        this.drmMediaUrl = drmMediaUrl;
    }

    @Override
    public String toString() {
        return "DrmResultBean{drmMediaUrl=" + drmMediaUrl + "}";
    }
}
