package com.letv.sdk.upgrade.httpentity;

import com.letv.httpcoresdk.http.bean.LetvHttpBaseBean;

/** The upgrade server's answer: {"code":..., "msg":..., "data":{...}}, data typed by the request. */
public class CommonResponse<T> extends LetvHttpBaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CommonResponse{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
