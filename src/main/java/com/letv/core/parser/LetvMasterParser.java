package com.letv.core.parser;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户、收藏等接口的返回：{"status":1,"errorCode":0,"message":"","bean":{...}}。
 * status 为 1 且 errorCode 为 0 时成功，把 bean 交给 parse，未覆盖 parse 时按 clz 映射。
 */
public class LetvMasterParser<T> extends LetvBaseParser<T, JSONObject> {

    protected final String STATUS = "status";
    protected final String ERRORCODE = "errorCode";
    protected final String MESSAGE = "message";
    protected final String BEAN = "bean";

    public LetvMasterParser() {
        this(0);
    }

    public LetvMasterParser(int type) {
        super(type);
    }

    @Override
    protected boolean canParse(String data) {
        try {
            JSONObject json = new JSONObject(data);
            if (!json.has(STATUS)) {
                return false;
            }
            int status = json.getInt(STATUS);
            int errorCode = json.optInt(ERRORCODE);
            setMessage(json.optString(MESSAGE));
            setErrCode(errorCode);
            return status == 1 && errorCode == 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected JSONObject getData(String data) throws Exception {
        return new JSONObject(data).optJSONObject(BEAN);
    }

    @Override
    protected T parse(JSONObject data) throws Exception {
        if (mClz == null) return null;
        return JSON.parseObject(data.toString(), mClz);
    }
}
