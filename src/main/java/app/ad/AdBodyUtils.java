/*
 * Checks an ad body for the SDK flag: true only for a non-null body whose isSdk is the string "1".
 */
package app.ad;

import com.letv.core.bean.melraTia.AdBodyBean;

/**
 * 广告body数据工具类
 */
public final class AdBodyUtils {

    /**
     * 是否是sdk广告
     */
    public static boolean isSdkAd(AdBodyBean body) {
        return body != null && "1".equals(body.isSdk);
    }
}
