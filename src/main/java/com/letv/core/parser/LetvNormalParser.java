/*
 * Passes the response text through unchanged and binds it to mClz with fastjson.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public class LetvNormalParser<T> extends LetvBaseParser<T, String> {

    public LetvNormalParser() {
        this(0);
    }

    public LetvNormalParser(int type) {
        super(type);
    }

    @Override
    protected T parse(String data) throws Exception {
        // Returns null when no target class is set or the text is empty.
        if (mClz == null || TextUtils.isEmpty(data)) return null;
        return JSON.parseObject(data.toString(), mClz);
    }

    @Override
    protected boolean canParse(String data) {
        return !TextUtils.isEmpty(data);
    }

    @Override
    protected String getData(String content) throws Exception {
        return content;
    }
}
