/*
 * Holds a single isSucceed flag about the current trace data.
 */
package com.letv.core.bean;

public class PlayTraceBoolean implements LetvBaseBean {

    // 判断当前的trace数据是否是上传失败的数据
    public boolean isSucceed;

}
