package com.alipay.share.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the Alipay share SDK's factory: its API answers that Alipay is not installed, and
 * sends nothing.
 */
public class APAPIFactory {

    public static IAPApi createZFBApi(Context context, String appId, boolean checkSignature) {
        return new IAPApi() {
            @Override
            public boolean isZFBAppInstalled() {
                return false;
            }

            @Override
            public boolean isZFBSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
