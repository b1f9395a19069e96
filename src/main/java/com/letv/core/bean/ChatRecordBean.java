/*
 * Holds a chat history response: a token, room details, a server, the chat entities, and status
 * and code values.
 */
package com.letv.core.bean;

import java.util.ArrayList;

/**
 * 弹幕
 */

public class ChatRecordBean implements LetvBaseBean {

    public String token;

    public Room room;

    public String server;

    public ArrayList<ChatEntity> chats;

    public int status;

    public int code;

    public static class Room {
        public boolean islive;
        public String roomId;
        public String startTime;
        public String endTime;
    }

    /**
     * Values for the code field: 200 means success, and 1001 to 1007 are the error cases.
     */
    public interface Code {
        int SUCCESS = 200;//成功
        int UNLOGIN = 1001;//未传uid或token

        int ROOM_NULL = 1002;//参数错误或房间不存在

        int LIVE_END = 1003;//未开播或已结束

        int DATA_ERROR = 1004;//数据错误

        int OPER_ERROR = 1005;//无操作权限

        int TIME_LIMIT = 1006;//频繁操作

        int MSG_REPEAT = 1007;//消息重复
    }
}
