/*
 * Holds a live-stream push response: server code, live URL, stream id and timestamp, all strings.
 */
package com.letv.core.bean;

public class PhoneStreamLiveUrl implements LetvBaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * 服务器返回的code
     */
    public String code = null;

    /**
     * 推流成功后返回的url
     */
    public String liveUrl = null;

    /**
     * 返回的streamId
     */
    public String streamId = null;

    /**
     * 服务器返回的时间戳
     */
    public String tm = null;

    /**
     * Unset fields print as the text "null".
     */
    @Override
    public String toString() {
        return "[code = " + code + " , liveUrl = " + liveUrl + " , streamId = " + streamId + " , tm = " + tm + "]";
    }
}
