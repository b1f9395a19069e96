/*
 * Carries a list of Imgs entries plus string fields whose values are key names; the list starts
 * empty with room for two.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 水印实体类
 */
public class WaterMarkBean implements LetvBaseBean {
    private static final long serialVersionUID = 1L;

    public String CALLBACK = "callback";
    public String DATA = "data";
    public String MSGS = "msgs";
    public String RESULT = "result";

    public String CID = "cid";
    public String IMGS = "data";
    public String OFFSET = "offset ";
    public String PID = "pid";

    public List<Imgs> imgses = new ArrayList<Imgs>(2);

    /**
     * Imgs is an inner, not static, class, so each instance needs an enclosing WaterMarkBean.
     */
    public class Imgs {
        public String LASTTIME = "lasttime";
        public String LINK = "link";
        public String POSITION = "position ";
        public String URL100 = "url";

    }

}
