/*
 * Wraps one EvtMsg request protobuf whose details live in an Agnes key/value property list. It
 * either writes the request into the unsent directory or passes it to the EvtMsg sender. All field
 * lookups go through getAgnesFld. Saving uses the ctime entry as the time part of the file name.
 * Sending reads event_type, app_name and widget_id only for its log line. The request is kept
 * after either path.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.recorder.MessageUtil;
import com.letv.tracker2.msg.sender.EvtMsgSender;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * EvtMsg信息业务类
 */
public class EvtMsg extends Message {
    private static final String TAG = "sEvtMsg";
    private EvtMsgRequestProto.EvtMsgRequest toSend;
    private int ext;

    public EvtMsg(int ext, EvtMsgRequestProto.EvtMsgRequest toSend) {
        this.ext = ext;
        this.toSend = toSend;
    }

    /**
     * Scans the property list in order and returns the value of the first entry whose key matches,
     * or an empty string when none does; later entries with a duplicate key are never reached.
     */
    private String getAgnesFld(String key) {
        for (CommonMsgProto.CommonMsg.Property prop : toSend.getAgnes().getFieldList()) {
            if (prop.getKey().equals(key)) {
                return prop.getValue();
            }
        }
        return "";
    }

    @Override
    public void buildMessage() {

    }

    @Override
    public synchronized void saveToLocal(int widx) {
        if (toSend != null) {
            String directory = MessageUtil.getUnsentPath();
            String ctime = getAgnesFld("ctime");
            // If the Agnes list has no ctime entry, the name simply ends with ext followed by an
            // underscore.
            String fileName = directory + '/' + MsgType.EvtMsg + '_' + widx + '_' + ext + '_' + ctime;
            fileName = MessageUtil.getSaveFileName(fileName, 0);
            TrackerLog.log(TAG, "", "saveToLocal:" + fileName);
            String filetmpName = fileName + "_temp";
            FileOutputStream fileoutput = null;
            try {
                fileoutput = new FileOutputStream(filetmpName);
                toSend.writeTo(fileoutput);
                File f = new File(filetmpName);
                f.renameTo(new File(fileName));
            } catch (Exception ex) {
                TrackerLog.error(TAG, "", "saveToLocal:" + fileName + " failed", ex);
            } finally {
                try {
                    if (fileoutput != null) {
                        fileoutput.close();
                    }
                } catch (Exception ex) {
                    TrackerLog.error(TAG, "", "close file outputstream error", ex);
                }
            }
        }
    }

    @Override
    public boolean sendToServer(int widx) {
        buildMessage();
        if (toSend != null) {
            EvtMsgSender.getInstance().send((byte) ext, toSend);
            // These lookups run after send and only feed the log; a missing key shows up as an
            // empty value in the message.
            String event_type = getAgnesFld("event_type");
            String app_name = getAgnesFld("app_name");
            String widget = getAgnesFld("widget_id");
            TrackerLog.log(TAG, "", "evtmsg:" + event_type + ",app:" + app_name + ",widget:" + widget + ",Send success.");
            return true;
        }
        return false;
    }
}
