/*
 * Holds the shared endpoints and query keys for API requests: a client code and version read once
 * at class load, parameter name constants, production and test host URLs, and the static page
 * suffix. Interface members are implicitly public static final, so callers read them without an
 * instance.
 */
package com.letv.core.config;

import com.letv.core.utils.LetvUtils;

public class BaseApiConfig {

    // 静态数据相关
    private static final String STATIC_APP_BASE_END = ".mindex.html";
    /**
     * Static but not final: assigned from LetvConfig when this class is first loaded, and any code
     * may reassign it later.
     */
    public static String PCODE = LetvConfig.getPcode();
    /**
     * Same pattern as PCODE: the client version name is captured at class initialization, so a
     * later change is not picked up unless this field is reassigned.
     */
    public static String VERSION = LetvUtils.getClientVersionName();
    public static final String IP_BASE_URL = "http://api.videoportal.example/getipgeo";
    /**
     * Mutable static double; its unit is not stated here.
     */
    public static double SLOW_TIME_OUT = 1.5;

    /**
     * 通用参数
     */
    public interface PUBLIC_PARAMETERS {
        /**
         * Query parameter names only; their values come from elsewhere, such as PCODE and VERSION
         * above.
         */
        String PCODE_KEY = "pcode";
        String VERSION_KEY = "version";
        String LUAMOD_KEY = "luamod";
        String MARKID_KEY = "markid";
        String CTL_KEY = "ctl";
        String ACT_KEY = "act";
        String MOD_KEY = "mod";
        String ID_KEY = "id";
        String CT_KEY = "ct";
    }

    /**
     * 正式URL
     */
    public interface OFFICIAL_URL {

        String DYNAMIC_APP_LIVE_URL = "http://dynamic.live.app.m.videosite.example/android/dynamic.php";
        String DYNAMIC_APP_USERURL = "http://dynamic.user.app.m.videosite.example/android/dynamic.php";
        String DYNAMIC_APP_BASE_URL = "http://dynamic.app.m.videosite.example/android/dynamic.php";
        String STATIC_APP_BASE_HEAD = "http://static.app.m.videosite.example";
        String STATIC_APP_HOT_HEAD = "http://static.meizi.app.m.videosite.example/android";
    }

    /**
     * 开发测试URL
     */
    public interface TEST_URL {
        /**
         * Test hosts kept apart from OFFICIAL_URL, so switching environments means picking the
         * other interface's constants.
         */
        String PUSH_TEST_BASE_URL = "http://test.push.platform.videoportal.example/android/index.php";
        String DYNAMIC_TEST_BASE_URL = "http://test2.m.videoportal.example/android/dynamic.php";
        String STATIC_TEST_BASE_HEAD = "http://test2.m.videoportal.example/android";
    }

    /**
     * Exposes the private suffix constant read-only.
     */
    public static String getStaticEnd() {
        return STATIC_APP_BASE_END;
    }
}
