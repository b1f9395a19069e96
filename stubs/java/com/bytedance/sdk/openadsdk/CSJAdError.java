/* Stand-in for the ByteDance (Pangle/CSJ) ad SDK, which no registry serves: ad services are not rebuilt, so no ad is ever served. */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
