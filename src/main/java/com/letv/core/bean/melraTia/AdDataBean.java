/*
 * Plain data holder for one ad entry: display text, image and logo arrays, link and tracking URL
 * lists, a countdown, dark-post author info, and four eagerly built helper objects. The helpers
 * group the coordinate, size and id values that belong to click tracking, conversion tracking, the
 * link address and the extend field.
 */
package com.letv.core.bean.melraTia;

import java.util.HashMap;

public class AdDataBean {
    /**
     * Integer-keyed map, created empty, so lookups return null for absent keys instead of failing
     * on a null map.
     */
    public HashMap<Integer, String> conv_tracking = new HashMap<>();
    /**
     * The four helpers are non-static inner classes, so each needs an enclosing AdDataBean; these
     * initializers create them with this instance.
     */
    public ClkTrackingReplace clkTrackingReplace = new ClkTrackingReplace();
    public ConvTrackingReplace convTrackingReplace = new ConvTrackingReplace();
    public LinkaddrReplace linkaddrReplace = new LinkaddrReplace();
    public ExtendReplace extendReplace = new ExtendReplace();
    public String title;
    public String[] logo;
    public String[] img;
    public String subtitle;
    public String name;
    public String html;
    public String linkaddr;
    public String actionid;
    public String extend;
    public String[] clk_tracking;
    public String[] imp_tracking;
    /**
     * Primitive int, so it reads 0 when never assigned.
     */
    public int countdown;
    // 暗贴信息
    public String darkUpperUid;
    public String darkUpperHeaderImgUrl;
    public String darkUpperName;
    /**
     * Primitive boolean defaults to false, while the Boolean below can be null.
     */
    public boolean darkUpperIsFollowed;
    public Boolean isShowGoldIcon;

    /**
     * Every field is a String, so numeric values must be parsed by whoever uses them.
     */
    public class ClkTrackingReplace {
        public String downX;
        public String downY;
        public String upX;
        public String upY;
        public String width;
        public String height;
        public String reqWidth;
        public String reqHeight;
    }

    public class ConvTrackingReplace {
        public String actionId;
        public String clickid;
    }

    public class LinkaddrReplace {
        public String downX;
        public String downY;
        public String upX;
        public String upY;
    }

    public class ExtendReplace {
        public String downX;
        public String downY;
        public String upX;
        public String upY;
    }
}
