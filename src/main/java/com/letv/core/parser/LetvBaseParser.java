package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.network.volley.exception.DataIsErrException;
import com.letv.core.network.volley.exception.DataIsNullException;
import com.letv.core.network.volley.exception.DataNoUpdateException;
import com.letv.core.network.volley.exception.JsonCanNotParseException;
import com.letv.core.network.volley.exception.ParseException;
import com.letv.core.network.volley.exception.TokenLoseException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析器基类：T 为解析出的数据，D 为 getData 从原始文本中取出、交给 parse 的数据。
 * doParse 先用 canParse 校验返回（记录错误码、信息），再取数据并解析，各步失败抛出对应异常。
 */
public abstract class LetvBaseParser<T, D> {

    private final int mType;
    protected Class<T> mClz;
    private String mMessage = "";
    private int mErrCode;
    private String mMarkId = "";
    private int mAlbumErrorCode;
    private int mDMSState;

    public LetvBaseParser() {
        this(0);
    }

    public LetvBaseParser(int type) {
        mType = type;
    }

    public T doParse(String data) throws DataIsNullException, DataIsErrException, TokenLoseException, ParseException, JsonCanNotParseException, DataNoUpdateException {
        if (TextUtils.isEmpty(data)) {
            throw new DataIsNullException();
        }
        if (!canParse(data)) {
            if (hasUpdate()) {
                throw new JsonCanNotParseException();
            }
            throw new DataNoUpdateException();
        }
        D d;
        try {
            d = getData(data);
        } catch (Exception e) {
            throw new DataIsErrException();
        }
        if (d == null) {
            throw new ParseException();
        }
        try {
            return parse(d);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException();
        }
    }

    /** 返回是否可以解析，失败时记录错误码和信息 */
    protected abstract boolean canParse(String data);

    /** 从原始文本中取出要解析的部分 */
    protected abstract D getData(String data) throws Exception;

    protected abstract T parse(D data) throws Exception;

    /** canParse 失败时：true 为数据错误，false 为数据无更新 */
    public boolean hasUpdate() {
        return true;
    }

    public void setClz(Class<T> clz) {
        mClz = clz;
    }

    public int getFrom() {
        return mType;
    }

    public String getMessage() {
        return mMessage;
    }

    protected void setMessage(String message) {
        mMessage = message;
    }

    public int getErrCode() {
        return mErrCode;
    }

    protected void setErrCode(int errCode) {
        mErrCode = errCode;
    }

    public String getMarkId() {
        return mMarkId;
    }

    protected void setMarkId(String markId) {
        mMarkId = markId;
    }

    public int getAlbumErrorCode() {
        return mAlbumErrorCode;
    }

    protected void setAlbumErrorCode(int albumErrorCode) {
        mAlbumErrorCode = albumErrorCode;
    }

    public int getDMSState() {
        return mDMSState;
    }

    protected boolean isNull(JSONObject json) {
        return json == null || JSONObject.NULL.equals(json);
    }

    protected boolean isNull(JSONArray array) {
        return array == null || array.length() == 0;
    }

    protected boolean isEmpty(JSONObject json) {
        return isNull(json) || json.length() == 0;
    }

    protected boolean isEmpty(JSONArray array) {
        return array == null || array.length() == 0;
    }

    protected boolean has(JSONObject json, String key) {
        return json != null && json.has(key) && !json.isNull(key);
    }

    protected String getString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key, "");
    }

    protected String getString(JSONArray array, int index) {
        return array == null ? "" : array.optString(index, "");
    }

    protected int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    protected int getInt(JSONArray array, int index) {
        return array == null ? 0 : array.optInt(index);
    }

    protected long getLong(JSONObject json, String key) {
        return json == null ? 0 : json.optLong(key);
    }

    protected float getFloat(JSONObject json, String key) {
        return json == null ? 0 : (float) json.optDouble(key, 0);
    }

    protected boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key);
    }

    protected JSONObject getJSONObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    protected JSONObject getJSONObject(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    protected JSONArray getJSONArray(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }

    protected JSONArray getJSONArray(JSONArray array, int index) {
        return array == null ? null : array.optJSONArray(index);
    }
}
