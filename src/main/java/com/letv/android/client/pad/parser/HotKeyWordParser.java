/*
 * Creates a HotKeyWord holding the "keyword" string of one object, leaving it unset when the key
 * is absent.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.HotKeyWord;

import org.json.JSONException;
import org.json.JSONObject;

public class HotKeyWordParser extends AbstractParser {

    @Override
    public BaseType parse(JSONObject json) throws JSONException {
        HotKeyWord hotKey = new HotKeyWord();
        if (json.has("keyword")) {
            hotKey.setKeyWord(json.getString("keyword"));
        }
        return hotKey;
    }
}
