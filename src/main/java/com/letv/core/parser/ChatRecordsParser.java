/*
 * Parses a chat-room history response. Its outer "result" object supplies a code. Only code 200
 * goes on to read, from a nested "result" object, the status, the optional server address and
 * token, optional room timing, and a list of messages with sender details.
 */
package com.letv.core.parser;

import com.letv.core.bean.ChatEntity;
import com.letv.core.bean.ChatRecordBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatRecordsParser extends LetvMobileParser<ChatRecordBean> {
    @Override
    public ChatRecordBean parse(JSONObject response) throws Exception {
        JSONObject result = getJSONObject(response, "result");
        int code = getInt(result, "code");
        ChatRecordBean bean = new ChatRecordBean();
        bean.code = code;
        // Any other code returns a bean with only code set and chats left unset.
        if (code != 200) {
            return bean;
        }
        bean.status = getInt(result, "status");
        JSONObject data = getJSONObject(result, "result");

        if (has(data, "server")) {
            JSONObject server = getJSONObject(data, "server");
            bean.server = getString(server, "server");
            bean.token = getString(server, "token");
        }


        if (has(data, "roomInfo")) {
            JSONObject roomInfo = getJSONObject(data, "roomInfo");
            ChatRecordBean.Room room = new ChatRecordBean.Room();
            room.startTime = getString(roomInfo, "startTime");
            room.endTime = getString(roomInfo, "endTime");
            room.islive = getBoolean(roomInfo, "islive");
            room.roomId = getString(roomInfo, "roomId");
            bean.room = room;
        }
        // On the 200 path chats is always assigned, and it is empty when the list key is absent.
        ArrayList<ChatEntity> chats = new ArrayList<>();
        if (has(data, "list")) {
            JSONArray list = getJSONArray(data, "list");
            for (int i = 0; i < list.length(); i++) {
                ChatEntity get_get_chatInfo = new ChatEntity();
                JSONObject jsonObject = getJSONObject(list, i);
                get_get_chatInfo.addtime = getLong(jsonObject, "addtime");
                get_get_chatInfo.message = getString(jsonObject, "message");
                get_get_chatInfo.mType = getString(jsonObject, "type");
                // Each message must carry a user object; its uid, icon and nickname become the
                // sender fields.
                JSONObject user = getJSONObject(jsonObject, "user");
                get_get_chatInfo.from_id = getString(user, "uid");
                get_get_chatInfo.from_photo = getString(user, "icon");
                get_get_chatInfo.from_username = getString(user, "nickname");
                chats.add(get_get_chatInfo);
            }
        }
        bean.chats = chats;
        return bean;
    }

}
