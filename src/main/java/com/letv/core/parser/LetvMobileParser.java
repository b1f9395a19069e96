package com.letv.core.parser;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 移动接口的返回：{"header":{"status":"1","markid":"..."},"body":{...}}。
 * status 1、6 可解析（6 由解析器自己处理），4 为数据无更新，其他为错误；成功时把 body 交给 parse，未覆盖 parse 时按 clz 映射。
 */
public class LetvMobileParser<T> extends LetvBaseParser<T, JSONObject> {

    protected final String HEADER = "header";
    protected final String BODY = "body";
    protected final String STATUS = "status";
    protected final String MARKID = "markid";

    /** header 中的 status */
    protected int status;

    public LetvMobileParser() {
        this(0);
    }

    public LetvMobileParser(int type) {
        super(type);
    }

    @Override
    protected boolean canParse(String data) {
        try {
            JSONObject header = new JSONObject(data).optJSONObject(HEADER);
            if (isNull(header)) {
                return false;
            }
            status = header.optInt(STATUS);
            setErrCode(status);
            if (status == 1 || status == 4) {
                setMarkId(header.optString(MARKID));
            }
            return status == 1 || status == 6;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /** 本次返回的是新数据（status 1） */
    protected boolean isNewData() {
        return status == 1;
    }

    @Override
    public boolean hasUpdate() {
        return status != 4;
    }

    @Override
    protected JSONObject getData(String data) throws Exception {
        return new JSONObject(data).optJSONObject(BODY);
    }

    @Override
    protected T parse(JSONObject data) throws Exception {
        if (mClz == null) return null;
        return JSON.parseObject(data.toString(), mClz);
    }
}
