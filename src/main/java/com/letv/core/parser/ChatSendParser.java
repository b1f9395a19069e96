/*
 * Reads only the code from the response's "result" object into a ChatRecordBean; no other field is
 * filled.
 */
package com.letv.core.parser;

import com.letv.core.bean.ChatRecordBean;

import org.json.JSONObject;

public class ChatSendParser extends LetvMobileParser<ChatRecordBean> {
    @Override
    public ChatRecordBean parse(JSONObject response) throws Exception {

        JSONObject result = getJSONObject(response, "result");
        int code = getInt(result, "code");
        ChatRecordBean bean = new ChatRecordBean();
        bean.code = code;
        return bean;
    }

}
