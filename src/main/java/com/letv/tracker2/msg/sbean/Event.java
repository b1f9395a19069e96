/*
 * Wraps one event request protobuf and either writes it into the unsent directory or passes it to
 * the event sender. The saved file is named from the MsgType.Event value, widx, ext and the
 * request's current time, passed through MessageUtil.getSaveFileName. It is written under a
 * "_temp" suffix and then renamed. Unlike Environment, this class keeps the request after saving
 * or sending, so one instance can do both or repeat either.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.recorder.MessageUtil;
import com.letv.tracker2.msg.sender.EventSender;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Event信息业务类
 */
public final class Event extends Message {

    private static final String TAG = "sEvt";
    private EventRequestProto.EventRequest toSent;
    private int ext;

    public Event(int ext, EventRequestProto.EventRequest toSent) {
        this.ext = ext;
        this.toSent = toSent;
    }

    @Override
    public void buildMessage() {

    }

    @Override
    public synchronized void saveToLocal(int widx) {

        if (toSent != null) {
            String directory = MessageUtil.getUnsentPath();
            String fileName = directory + '/' + MsgType.Event + '_' + widx + '_' + ext + '_' + String.valueOf(toSent.getCurrentTime());
            fileName = MessageUtil.getSaveFileName(fileName, 0);
            // Logs the final name, after getSaveFileName has had its say.
            TrackerLog.log(TAG, "", "saveToLocal:" + fileName);
            String filetmpName = fileName + "_temp";
            FileOutputStream fileoutput = null;
            try {
                fileoutput = new FileOutputStream(filetmpName);
                toSent.writeTo(fileoutput);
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
        if (toSent != null) {
            // ext is narrowed to a byte for the sender, so 300 would go out as 44; true is
            // returned without checking any result of send.
            EventSender.getInstance().send((byte) ext, toSent);
            TrackerLog.log(TAG, "", "event:" + toSent.getEventId() + ",app:" + toSent.getAppId() + ",widget:" + toSent.getWidgetId() + ",Send success.");
            return true;
        }
        return false;
    }


}
