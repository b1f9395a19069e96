package com.letv.core.constant;

import com.letv.core.utils.LetvUtils;

/**
 * Facts of the login: the Hong Kong edition logs in and pays through its own pages.
 */
public class LoginConstant {
    public static boolean isHongKong() {
        return LetvUtils.isInHongKong();
    }
}
