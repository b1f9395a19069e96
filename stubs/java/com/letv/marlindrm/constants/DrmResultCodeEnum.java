/*
 * Part of the stand-in for the Marlin DRM library (native code that cannot be had here): its
 * result codes. Only the members that the app calls, and the failure that the stand-in answers.
 */
package com.letv.marlindrm.constants;

public enum DrmResultCodeEnum {
    DRM_OK(0),
    DRM_UNAVAILABLE(-1);

    private final int resultCode;

    DrmResultCodeEnum(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
