/*
 * Holds three image-and-link slots, each a DaoLiuPos created with the bean so it is non-null from
 * the start, plus a timestamp string.
 */
package com.letv.core.bean;

public class LeJDaoLiuInfoBean implements LetvBaseBean {

    private static final long serialVersionUID = 1L;
    public DaoLiuPos mXiDing = new DaoLiuPos();
    public DaoLiuPos mGongJuLan = new DaoLiuPos();
    public DaoLiuPos mPingLun = new DaoLiuPos();
    public String mTimeStamp;

    public static class DaoLiuPos implements LetvBaseBean {
        public String img_url;
        public String skip_url;
    }
}
