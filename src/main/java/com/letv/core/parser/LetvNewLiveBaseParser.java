/*
 * Base for parsers of responses whose payload sits under a rows key. canParse accepts or rejects
 * the raw text and records any error code and message, and getData returns the whole object only
 * when rows is present, else null.
 */
package com.letv.core.parser;

import com.letv.core.bean.LetvBaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LetvNewLiveBaseParser<T extends LetvBaseBean> extends LetvBaseParser<T, JSONObject> {

    protected final String ROWS = "rows";

    protected final String ERRCODE = "errCode";

    protected final String ERRMSG = "errMsg";

    /**
     * Set only when a response is rejected; canParse never clears it, so it keeps the last
     * recorded value.
     */
    private String         errorCode;

    @Override
    protected final boolean canParse(String content) {
        try {
            JSONObject json = new JSONObject(content);
            if (json.has(ROWS)) return true;
            // Rows wins even if an error key is also present, and text with neither rows nor error
            // keys is accepted too.
            if (!json.has(ERRCODE) && !json.has(ERRMSG)) return true;
            if (json.has(ERRCODE)) errorCode = getString(json, ERRCODE);// 错误码
            if (json.has(ERRMSG)) setMessage(getString(json, ERRMSG));// 错误信息
            return false;
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected JSONObject getData(String content) throws JSONException {
        JSONObject json = new JSONObject(content);
        if (!json.has(ROWS)) return null;
        return json;
    }

    public LetvNewLiveBaseParser() {
        super(0);
    }

    public LetvNewLiveBaseParser(int type) {
        super(type);
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public boolean hasUpdate() {
        return false;
    }
}
