/*
 * Wraps one environment request protobuf and either writes it into the unsent directory or passes
 * it to the environment sender. Both paths clear the request afterwards, so an instance delivers
 * its request at most once. A second save or send finds null and does nothing, and sendToServer
 * then returns false. The file name joins the MsgType.Environment value, widx, ext and the
 * request's current time. The data goes to a "_temp" file that is renamed to that name.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.recorder.MessageUtil;
import com.letv.tracker2.msg.sender.EnvSender;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Environment(环境)信息业务类
 */
public class Environment extends Message {
    private static final String TAG = "sEnv";
    private EnvironmentRequestProto.EnvironmentRequest toSend;
    private int ext;

    public Environment(int ext, EnvironmentRequestProto.EnvironmentRequest toSend) {
        this.ext = ext;
        this.toSend = toSend;
    }

    @Override
    public void buildMessage() {

    }

    @Override
    public synchronized void saveToLocal(int widx) {
        TrackerLog.log(TAG, "", "saveToLocal:env");
        buildMessage();

        if (toSend != null) {
            String directory = MessageUtil.getUnsentPath();
            String fileName = directory + '/' + MsgType.Environment + '_' + widx + '_' + ext + '_' + String.valueOf(toSend.getCurrentTime());
            fileName = MessageUtil.getSaveFileName(fileName, 0);
            String filetmpName = fileName + "_temp";
            TrackerLog.log(TAG, "", "saveToLocal:" + fileName);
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
            // Cleared even when the write failed, because the catch only logs; after this the
            // request is gone from this object.
            toSend = null;
        }
    }

    @Override
    public boolean sendToServer(int widx) {

        buildMessage();
        if (toSend != null) {
            EnvSender.getInstance().send((byte) ext, toSend);
            // Cleared before logging, so a repeated call returns false instead of sending again.
            toSend = null;
            TrackerLog.log(TAG, "", "env:@" + Integer.toHexString(this.hashCode()) + ",Send success.");
            return true;
        }

        return false;
    }

}
