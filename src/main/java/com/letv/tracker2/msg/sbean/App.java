/*
 * Wraps one app request protobuf so it can either be passed to the app sender or written into the
 * unsent directory. saveToLocal builds a file name from the MsgType.App value, the widx argument,
 * ext and the request's current time. It writes to that name plus "_temp" and then renames the
 * file to the final name. Both paths do nothing when the request is null. buildMessage is empty,
 * so the request given to the constructor is exactly what gets saved or sent.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.AppRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.recorder.MessageUtil;
import com.letv.tracker2.msg.sender.AppSender;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * App信息业务类
 */
public final class App extends Message {

    private static final String TAG = "sApp";
    private AppRequestProto.AppRequest toSent;
    /**
     * Passed to the sender narrowed to a byte, so only values in -128..127 arrive unchanged; 300
     * would arrive as 44.
     */
    private int ext;

    public App(int ext, AppRequestProto.AppRequest toSent) {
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
            String fileName = directory + '/' + MsgType.App + '_' + widx + '_' + ext + '_' + String.valueOf(toSent.getCurrentTime());
            // The name actually used for the file is whatever MessageUtil.getSaveFileName returns
            // for the composed name.
            fileName = MessageUtil.getSaveFileName(fileName, 0);
            String filetmpName = fileName + "_temp";
            TrackerLog.log(TAG, "", "saveToLocal:" + fileName);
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
            // Returns true once the request has been handed over; no result of send is checked
            // here.
            AppSender.getInstance().send((byte) ext, toSent);
            TrackerLog.log(TAG, "", "app:" + toSent.getAppId() + ",@" + Integer.toHexString(this.hashCode()) + ",Send success.");
            return true;
        }

        return false;
    }


}
