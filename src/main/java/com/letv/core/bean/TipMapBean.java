/*
 * Holds tips keyed by string in map, plus separate title and message lookups keyed by string and
 * an int max. The constructor creates all three maps empty, so callers can put and get entries
 * without null checks.
 */
package com.letv.core.bean;

import java.util.HashMap;
import java.util.Map;

public class TipMapBean implements LetvBaseBean {
    private static final long serialVersionUID = 1L;
    public Map<String, TipBean> map;
    public int max;
    public Map<String, String> titleMap;
    public Map<String, String> messageMap;
    public static final String TIP_CACHE_KEY = "cache_tip";

    public TipMapBean() {
        super();
        map = new HashMap<String, TipMapBean.TipBean>();
        titleMap = new HashMap<String, String>();
        messageMap = new HashMap<String, String>();
    }

    public static class TipBean implements LetvBaseBean {
        private static final long serialVersionUID = 1L;
        public String msgId;
        public String title;
        public String message;

        /**
         * Every field starts as an empty string rather than null.
         */
        public TipBean() {
            msgId = "";
            title = "";
            message = "";
        }
    }
}
