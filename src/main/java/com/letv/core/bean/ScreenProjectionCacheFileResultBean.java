package com.letv.core.bean;

/**
 * 查询缓存文件的结果
 */
public class ScreenProjectionCacheFileResultBean implements LetvBaseBean {

    /**
     * 查询成功返回0，其余都是错误
     */
    public String result;
    /**
     * 内容，如果是错误，就是error
     */
    public String msg;
}
