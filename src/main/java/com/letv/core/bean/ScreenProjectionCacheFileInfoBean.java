package com.letv.core.bean;

/**
 * 当地缓存文件 的信息 查询接口的javabean
 */
public class ScreenProjectionCacheFileInfoBean implements LetvBaseBean {

    private static final long serialVersionUID = 1L;
    /**
     * 是否 具备 720P的码流，true为是
     */
    public boolean mHas720P = false;
    /**
     * 是否 具备 1080p的码流，true为是
     */
    public boolean mHas1080P = false;
    /**
     * 720P 码流的状态 “001”缺省值，外部系统转其它状态
     */
    public String m720PCode;
    /**
     * 1080p 码流的状态 “001”缺省值，外部系统转其它状态
     */
    public String m1080PCode;
}
