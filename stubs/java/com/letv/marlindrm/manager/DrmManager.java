/*
 * Stand-in for the Marlin DRM library's manager (native code that cannot be had here). No content
 * can be decrypted, so every DRM run answers DRM_UNAVAILABLE through the callback.
 */
package com.letv.marlindrm.manager;

import com.letv.marlindrm.constants.DrmResultCodeEnum;
import com.letv.marlindrm.intf.DrmDealCallBackInf;

public class DrmManager {
    private static final DrmManager sInstance = new DrmManager();

    public static DrmManager getInstance() {
        return sInstance;
    }

    public void startDrm(String url, String drmToken, String drmVideoType, DrmDealCallBackInf callBack) {
        if (callBack != null) {
            callBack.onDrmCallBack(DrmResultCodeEnum.DRM_UNAVAILABLE.getResultCode(), null);
        }
    }

    public void stopDrmThread() {
    }
}
